/*
 * Wraps a ThreadLocal as a context element key whose equality and hash come from the wrapped
 * ThreadLocal, so two keys over the same ThreadLocal match.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class ThreadLocalKey implements ContextElement {
	public final ThreadLocal threadLocal;

	public ThreadLocalKey(ThreadLocal threadLocal) {
		this.threadLocal = threadLocal;
	}

	public final boolean equals(Object other) {
		if (this == other) {
			return true;
		} else {
			return !(other instanceof ThreadLocalKey) ? false : Intrinsics.areEqual(this.threadLocal, ((ThreadLocalKey) other).threadLocal);
		}
	}

	public final int hashCode() {
		// Throws NullPointerException if the key was built with a null ThreadLocal.
		return this.threadLocal.hashCode();
	}

	public final String toString() {
		return "ThreadLocalKey(threadLocal=" + this.threadLocal + ")";
	}
}

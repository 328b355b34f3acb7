/*
 * Runs a BlockExecutor's block with a ScopedContinuation built from the scope and the current
 * context, and releases it in finally even on failure.
 */
package unnamed

import kotlin.coroutines.coroutineContext

public abstract class SuspendExecutor: Executable {
    final override suspend fun execute(scope: Scope) {
        val mem = ScopedContinuation(scope, coroutineContext)
        try {
            (this as BlockExecutor).block.invoke(mem)
        } finally {
            mem.releaseIntercepted()
        }
    }
}

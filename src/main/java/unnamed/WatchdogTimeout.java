/*
 * Keeps pending timeouts in one static linked list sorted by deadline and guarded by the class
 * lock, and starts an ActiveThread the first time an entry is added. scheduleTimeout inserts this
 * instance when a timeout or deadline is set, and cancelScheduled removes it; scheduling twice
 * without removing throws. timeoutException wraps a cause in an InterruptedIOException.
 */
package unnamed;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.concurrent.TimeUnit;

public class WatchdogTimeout extends Timeout {
    public static final long IDLE_TIMEOUT_MILLIS = TimeUnit.SECONDS.toMillis(60);
    public static final long IDLE_TIMEOUT_NANOS = TimeUnit.MILLISECONDS.toNanos(IDLE_TIMEOUT_MILLIS);
    /**
     * head is a sentinel created once, and entries follow it in deadline order, so head.next holds
     * the earliest deadline.
     */
    public static WatchdogTimeout head;
    public boolean inQueue;
    public WatchdogTimeout next;
    public long timeoutAt;

    public void timedOut() {
    }

    public final void scheduleTimeout() {
        long timeoutNanos = this.c;
        boolean hasDeadline = this.a;
        if (timeoutNanos != 0 || hasDeadline) {
            synchronized (WatchdogTimeout.class) {
                if (!(!this.inQueue)) {
                    throw new IllegalStateException("Unbalanced enter/exit".toString());
                }
                this.inQueue = true;
                if (head == null) {
                    head = new WatchdogTimeout();
                    Thread thread = new ActiveThread("Okio Watchdog");
                    thread.setDaemon(true);
                    thread.start();
                }
                long nanoTime = System.nanoTime();
                if (timeoutNanos != 0 && hasDeadline) {
                    // With both set the earlier limit wins: with nanoTime 100, timeoutNanos 50 and
                    // c() at 120, min(50, 20) gives a timeoutAt of 120.
                    this.timeoutAt = nanoTime + Math.min(timeoutNanos, c() - nanoTime);
                } else if (timeoutNanos != 0) {
                    this.timeoutAt = nanoTime + timeoutNanos;
                } else if (hasDeadline) {
                    this.timeoutAt = c();
                } else {
                    throw new AssertionError();
                }
                // Ordering compares times remaining from the same nanoTime rather than raw
                // timeoutAt values, which stays correct if nanoTime wraps around.
                long remainingNanos = this.timeoutAt - nanoTime;
                WatchdogTimeout node = head;
                Intrinsics.f(node);
                while (true) {
                    WatchdogTimeout following = node.next;
                    // The comparison is strict, so this entry goes after any entry with an equal
                    // remaining time.
                    if (following == null || remainingNanos < following.timeoutAt - nanoTime) {
                        this.next = node.next;
                        node.next = this;
                        if (node == head) {
                            // The lock's monitor is notified only when the new entry becomes the
                            // earliest, because only then does the first deadline change.
                            WatchdogTimeout.class.notify();
                        }
                        return;
                    } else {
                        node = node.next;
                    }
                }
            }
        }
    }

    public final boolean cancelScheduled() {
        synchronized (WatchdogTimeout.class) {
            if (!this.inQueue) {
                return false;
            }
            this.inQueue = false;
            WatchdogTimeout node = head;
            while (node != null) {
                WatchdogTimeout following = node.next;
                if (following == this) {
                    node.next = this.next;
                    this.next = null;
                    // Returns false when the node was queued and is now unlinked, and true only
                    // when it was marked queued but no longer found in the list.
                    return false;
                }
                node = following;
            }
            return true;
        }
    }

    public IOException timeoutException(IOException cause) {
        InterruptedIOException exception = new InterruptedIOException("timeout");
        if (cause != null) {
            exception.initCause(cause);
        }
        return exception;
    }
}

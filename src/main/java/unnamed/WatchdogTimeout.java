package unnamed;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.concurrent.TimeUnit;

public class WatchdogTimeout extends Timeout {
    public static final long IDLE_TIMEOUT_MILLIS = TimeUnit.SECONDS.toMillis(60);
    public static final long IDLE_TIMEOUT_NANOS = TimeUnit.MILLISECONDS.toNanos(IDLE_TIMEOUT_MILLIS);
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
                    this.timeoutAt = nanoTime + Math.min(timeoutNanos, c() - nanoTime);
                } else if (timeoutNanos != 0) {
                    this.timeoutAt = nanoTime + timeoutNanos;
                } else if (hasDeadline) {
                    this.timeoutAt = c();
                } else {
                    throw new AssertionError();
                }
                long j = this.timeoutAt - nanoTime;
                WatchdogTimeout watchdogTimeout = head;
                Intrinsics.f(watchdogTimeout);
                while (true) {
                    WatchdogTimeout watchdogTimeout2 = watchdogTimeout.next;
                    if (watchdogTimeout2 == null || j < watchdogTimeout2.timeoutAt - nanoTime) {
                        this.next = watchdogTimeout.next;
                        watchdogTimeout.next = this;
                        if (watchdogTimeout == head) {
                            WatchdogTimeout.class.notify();
                        }
                        return;
                    } else {
                        watchdogTimeout = watchdogTimeout.next;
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
            WatchdogTimeout watchdogTimeout = head;
            while (watchdogTimeout != null) {
                WatchdogTimeout watchdogTimeout2 = watchdogTimeout.next;
                if (watchdogTimeout2 == this) {
                    watchdogTimeout.next = this.next;
                    this.next = null;
                    return false;
                }
                watchdogTimeout = watchdogTimeout2;
            }
            return true;
        }
    }

    public IOException timeoutException(IOException iOException) {
        InterruptedIOException interruptedIOException = new InterruptedIOException("timeout");
        if (iOException != null) {
            interruptedIOException.initCause(iOException);
        }
        return interruptedIOException;
    }
}

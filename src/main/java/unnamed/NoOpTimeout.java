/*
 * Timeout that never expires: setting a timeout or a deadline returns the same instance unchanged,
 * and throwIfReached does nothing.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

public final class NoOpTimeout extends Timeout {
    @Override
    public final Timeout timeout(long timeoutNanos) {
        return this;
    }

    @Override
    public final void throwIfReached() {
    }

    @Override
    public final Timeout deadline(long duration, TimeUnit unit) {
        Intrinsics.checkNotNullParameter(unit, "unit");
        return this;
    }
}

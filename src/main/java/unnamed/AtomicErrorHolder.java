/*
 * Accumulates Throwables in one atomic reference through IllegalArgumentFactory helpers, then
 * terminates it and routes whatever was collected to an observer or to AppHelper's uncaught-error
 * delivery.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class AtomicErrorHolder extends AtomicReference {
    private static final long serialVersionUID = 3949248817947090603L;

    public final boolean tryAddError(Throwable th) {
        // When the add is refused the error cannot be stored, so it is delivered as uncaught
        // instead of being lost, and false tells the caller.
        if (IllegalArgumentFactory.addThrowable(this, th)) {
            return true;
        }
        AppHelper.deliverUncaughtError(th);
        return false;
    }

    public final void reportErrorIfAny() {
        Throwable error = IllegalArgumentFactory.terminate(this);
        if (error == null || error == IllegalArgumentFactory.TERMINATED) {
            return;
        }
        AppHelper.deliverUncaughtError(error);
    }

    public final void drainToCompletable(CompletableObserver completableObserver) {
        Throwable error = IllegalArgumentFactory.terminate(this);
        // No collected error completes the observer; a TERMINATED result signals neither callback.
        if (error == null) {
            completableObserver.onComplete();
        } else if (error != IllegalArgumentFactory.TERMINATED) {
            completableObserver.onError(error);
        }
    }

    public final void drainToMaybe(MaybeObserver maybeObserver) {
        Throwable error = IllegalArgumentFactory.terminate(this);
        if (error == null) {
            maybeObserver.onComplete();
        } else if (error != IllegalArgumentFactory.TERMINATED) {
            maybeObserver.onError(error);
        }
    }
}

package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Observer wrapping completion and error callbacks into a Disposable that removes itself
 * from its container once it terminates or is disposed.
 */
public abstract class CallbackObserver extends AtomicReference implements Disposable {
    private static final long serialVersionUID = 8924480688481408726L;

    final ErrorConsumer onError;

    final ActionRunnable onComplete;

    final AtomicReference<pp> composite;
    /**
     * Constructs a CallbackObserver with the given container and handlers.
     * @param compositeDisposable a container that holds the Disposable this CallbackObserver represents
     * @param onError the error handler
     * @param onComplete the completion handler
     */
    public CallbackObserver(pp compositeDisposable, ErrorConsumer onError, ActionRunnable onComplete) {
        this.onError = onError;
        this.onComplete = onComplete;
        this.composite = new AtomicReference<>(compositeDisposable);
    }

    @Override
    public final void dispose() {
        // Setting the container reference to null with getAndSet means removal happens at most
        // once across dispose, onComplete and onError.
        DisposableHelper.a(this);
        pp container = composite.getAndSet(null);
        if(container != null){
            container.c(this);
        }
    }


    public final void onComplete() {
        Object current = this.get();
        // Only the first terminal event runs a handler. The state is marked disposed before the
        // handler runs, so a repeat call skips it.
        if (current != DisposableHelper.DISPOSED) {
            this.lazySet(DisposableHelper.DISPOSED);

            try {
                this.onComplete.run();
            } catch (Throwable error) {
                // A failing handler is reported and delivered as uncaught; the caller never sees
                // it thrown.
                ErrorReporter.report(error);
                AppHelper.deliverUncaughtError(error);
            }
        }
        // Removal from the container happens whether or not the handler ran.
        pp container = composite.getAndSet(null);
        if(container != null){
            container.c(this);
        }
    }

    public final void onError(Throwable e) {
        Object current = this.get();
        if (current != DisposableHelper.DISPOSED) {
            this.lazySet(DisposableHelper.DISPOSED);

            try {
                this.onError.accept(e);
            } catch (Throwable inner) {
                ErrorReporter.report(inner);
                // Both the original error and the handler's failure are delivered together.
                AppHelper.deliverUncaughtError(new CompositeException(e, inner));
            }
        } else {
            // An error after termination cannot reach onError, so it goes straight to the uncaught
            // handler.
            AppHelper.deliverUncaughtError(e);
        }
        pp container = composite.getAndSet(null);
        if(container != null){
            container.c(this);
        }

    }


    public final void onSubscribe(Disposable disposable) {
        DisposableHelper.e(this, disposable);
    }
}

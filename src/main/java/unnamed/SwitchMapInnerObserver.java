/*
 * Inner Single observer for a switch-map operator: it holds its own disposable and reports its one
 * outcome to the parent by setting item or state and calling drain.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class SwitchMapInnerObserver extends AtomicReference
        implements SingleObserver {
    private static final long serialVersionUID = -3051469169682093892L;
    final SwitchMapMainObserver parent;

    public SwitchMapInnerObserver(SwitchMapMainObserver mainObserver) {
        this.parent = mainObserver;
    }

    @Override
    public final void onError(Throwable error) {
        SwitchMapMainObserver mainObserver = this.parent;
        AtomicErrorHolder atomicErrorHolder = mainObserver.errors;
        // An error that could not be stored has already gone to the uncaught-error handler, so the
        // parent is left untouched.
        if (!atomicErrorHolder.tryAddError(error)) {
            return;
        }
        // Unless errors are deferred to the end, the upstream source is disposed.
        if (mainObserver.errorMode != ErrorMode.END) {
            mainObserver.upstream.dispose();
        }
        mainObserver.state = 0;
        mainObserver.drain();
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        DisposableHelper.replace(this, disposable);
    }

    @Override
    public final void onSuccess(Object value) {
        SwitchMapMainObserver mainObserver = this.parent;
        mainObserver.item = value;
        mainObserver.state = 2;
        mainObserver.drain();
    }
}

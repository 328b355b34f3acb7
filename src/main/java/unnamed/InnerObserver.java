/*
 * Observes one inner source of a concatenation. Values and errors pass straight to downstream, and
 * an error first disposes the parent. Completion clears the parent's active flag and hands control
 * back to the parent's worker.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class InnerObserver extends AtomicReference implements MaybeObserver {
    private static final long serialVersionUID = -7449079488798789337L;
    final MaybeObserver downstream;
    final ConcatParent parent;

    public InnerObserver(SerializedObserver serializedObserver, ConcatParent concatParent) {
        this.downstream = serializedObserver;
        this.parent = concatParent;
    }

    @Override // unnamed.MaybeObserver
    public final void onComplete() {
        ConcatParent concatParent = this.parent;
        concatParent.active = false;
        // The parent doubles as a work-in-progress counter, and only the call that raises it from
        // zero schedules the parent; a completion that arrives while the parent is already
        // scheduled just bumps the counter.
        if (concatParent.getAndIncrement() == 0) {
            concatParent.worker.schedule(concatParent);
        }
    }

    @Override // unnamed.MaybeObserver
    public final void onError(Throwable error) {
        this.parent.dispose();
        this.downstream.onError(error);
    }

    @Override // unnamed.MaybeObserver
    public final void onNext(Object value) {
        this.downstream.onNext(value);
    }

    @Override // unnamed.MaybeObserver
    public final void onSubscribe(Disposable disposable) {
        DisposableHelper.c(this, disposable);
    }
}

/*
 * Forwards boundary signals to a BoundaryBufferObserver. Each boundary item swaps the parent's
 * current buffer for a fresh one from its supplier and emits the old one. Completion and errors
 * pass straight through to the parent.
 */
package unnamed;

import java.util.Collection;
import java.util.Objects;

public final class BufferedSubscriber extends BaseObserver {
    public final BoundaryBufferObserver parent;

    public BufferedSubscriber(BoundaryBufferObserver observable) {
        this.parent = observable;
    }

    @Override
    public final void onComplete() {
        this.parent.onComplete();
    }

    @Override
    public final void onError(Throwable error) {
        this.parent.onError(error);
    }

    @Override
    public final void onNext(Object value) {
        BoundaryBufferObserver boundaryBufferObserver = this.parent;
        // getClass() throws NullPointerException here if the subscriber was built without a
        // parent.
        boundaryBufferObserver.getClass();
        Collection collection;
        try {
            Object supplied = boundaryBufferObserver.bufferSupplier.get();
            Objects.requireNonNull(supplied, "The buffer supplied is null");
            collection = (Collection) supplied;
        } catch (Throwable error) {
            FatalErrors.rethrowIfFatal(error);
            boundaryBufferObserver.dispose();
            boundaryBufferObserver.downstream.onError(error);
            return;
        }
        Collection previous;
        // Locking on the parent makes reading and replacing the buffer one atomic step. A null
        // buffer means the parent has already finished, so the boundary is ignored and the fresh
        // collection is dropped.
        synchronized (boundaryBufferObserver) {
            previous = boundaryBufferObserver.buffer;
            if (previous == null) {
                return;
            }
            boundaryBufferObserver.buffer = collection;
        }
        // The old buffer is emitted after the lock is released, so the lock is not held while the
        // downstream runs.
        boundaryBufferObserver.emitBuffer(previous, boundaryBufferObserver);
    }
}

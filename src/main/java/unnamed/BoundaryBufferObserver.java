package unnamed;

import java.util.Collection;
import java.util.Objects;

/**
 * Gathers every upstream item into one buffer and emits that buffer once, on completion.
 */
public final class BoundaryBufferObserver
extends vp0
implements np {
    public Collection buffer;
    public final lz0 bufferSupplier;
    public np upstream;
    public bd0 boundaryObserver;
    public final rk0 boundary;

    public BoundaryBufferObserver(mv0 serialObserver, lz0 bufferSupplier, rk0 boundary) {
        super(serialObserver, new ba0());
        this.bufferSupplier = bufferSupplier;
        this.boundary = boundary;
    }

    @Override
    public void e(mv0 serialObserver, Object object) {
        Collection collection = (Collection)object;
        this.b.onNext(collection);
    }

    @Override
    public final void dispose() {
        // Runs only once. The queue is cleared only when h() passes.
        if (this.d) return;
        this.d = true;
        this.boundaryObserver.dispose();
        this.upstream.dispose();
        if (!this.h()) return;
        this.c.clear();
    }

    @Override
    public void onError(Throwable throwable) {
        this.dispose();
        this.b.onError(throwable);
    }

    @Override
    public void onNext(Object object) {
        Collection collection;
        synchronized (this) {
            collection = this.buffer;
            // `buffer` is null before the buffer is supplied and after completion, and items that
            // arrive then are dropped.
            if (collection == null) {
                return;
            }
            collection.add(object);
        }
    }

    @Override
    public void onSubscribe(np disposable) {
        if (!rp.f(this.upstream, disposable)) return;
        this.upstream = disposable;
        Collection collection;
        try {
            Object supplied = this.bufferSupplier.get();
            Objects.requireNonNull(supplied, "The buffer supplied is null");
            collection = (Collection)supplied;
        }
        catch (Throwable throwable) {
            u51.f(throwable);
            // A failing or null supplier marks the operator done, disposes upstream and signals
            // the error. `buffer` stays null.
            this.d = true;
            disposable.dispose();
            wq.b(throwable, this.b);
            return;
        }
        this.buffer = collection;
        bd0 inner = new bd0(this);
        this.boundaryObserver = inner;
        this.b.onSubscribe(this);
        // If downstream disposed during onSubscribe, `boundary` is never subscribed.
        if (this.d) return;
        this.boundary.subscribe(inner);
    }

    @Override
    public void onComplete() {
        Collection collection;
        synchronized (this) {
            collection = this.buffer;
            if (collection == null) {
                return;
            }
            // Clearing `buffer` under the lock means only the first onComplete queues the buffer.
            this.buffer = null;
        }
        this.c.offer(collection);
        // The buffer is offered before `e` is set, so the drain finds it once it sees the done
        // flag.
        this.e = true;
        if (!this.h()) return;
        ow0 queue = this.c;
        bn0 observer = this.b;
        rj.k((ba0)queue, (mv0)observer, this, this);
    }
}

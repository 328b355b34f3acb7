package unnamed;

import java.util.Collection;
import java.util.Objects;

/**
 * Gathers every upstream item into one buffer and emits that buffer once, on completion.
 */
public final class cd0
extends vp0
implements np {
    public Collection s;
    public final lz0 o;
    public np q;
    public bd0 r;
    public final rk0 p;

    public cd0(mv0 serialObserver, lz0 bufferSupplier, rk0 source) {
        super(serialObserver, new ba0());
        this.o = bufferSupplier;
        this.p = source;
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
        this.r.dispose();
        this.q.dispose();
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
            collection = this.s;
            // `s` is null before the buffer is supplied and after completion, and items that
            // arrive then are dropped.
            if (collection == null) {
                return;
            }
            collection.add(object);
        }
    }

    @Override
    public void onSubscribe(np disposable) {
        if (!rp.f(this.q, disposable)) return;
        this.q = disposable;
        Collection collection;
        try {
            Object supplied = this.o.get();
            Objects.requireNonNull(supplied, "The buffer supplied is null");
            collection = (Collection)supplied;
        }
        catch (Throwable throwable) {
            u51.f(throwable);
            // A failing or null supplier marks the operator done, disposes upstream and signals
            // the error. `s` stays null.
            this.d = true;
            disposable.dispose();
            wq.b(throwable, this.b);
            return;
        }
        this.s = collection;
        bd0 inner = new bd0(this);
        this.r = inner;
        this.b.onSubscribe(this);
        // If downstream disposed during onSubscribe, `p` is never subscribed.
        if (this.d) return;
        this.p.subscribe(inner);
    }

    @Override
    public void onComplete() {
        Collection collection;
        synchronized (this) {
            collection = this.s;
            if (collection == null) {
                return;
            }
            // Clearing `s` under the lock means only the first onComplete queues the buffer.
            this.s = null;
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

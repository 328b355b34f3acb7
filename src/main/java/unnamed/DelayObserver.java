package unnamed;

import java.util.concurrent.TimeUnit;

public final class DelayObserver
implements bn0,
np {
    public final long delay;
    public final bn0 downstream;
    public final boolean delayError;
    public final iu0 worker;
    public final TimeUnit unit;
    public np upstream;

    /**
     * Without delayError, errors are scheduled with zero delay, so they are not held back by the
     * delay that items wait out.
     */
    @Override
    public void onError(Throwable throwable) {
        long time;
        fc task = new fc(3, this, throwable);
        if (this.delayError) {
            time = this.delay;
            this.worker.a(task, time, this.unit);
            return;
        }
        time = 0L;
        this.worker.a(task, time, this.unit);
    }

    /**
     * Every onNext and onComplete is scheduled on `worker` after `delay` units of `unit`.
     */
    public DelayObserver(bn0 observer, long delay, TimeUnit unit, iu0 worker, boolean delayError) {
        this.downstream = observer;
        this.delay = delay;
        this.unit = unit;
        this.worker = worker;
        this.delayError = delayError;
    }

    @Override
    public void onNext(Object object) {
        fc task = new fc(4, this, object);
        long time = this.delay;
        this.worker.a(task, time, this.unit);
    }

    @Override
    public void onComplete() {
        bm0 task = new bm0(4, this);
        long time = this.delay;
        this.worker.a(task, time, this.unit);
    }

    @Override
    public void onSubscribe(np disposable) {
        if (!rp.f(this.upstream, disposable)) return;
        this.upstream = disposable;
        this.downstream.onSubscribe(this);
    }

    /**
     * Disposes both upstream and the worker. `upstream` is set only by onSubscribe, so this must
     * not run before it.
     */
    @Override
    public final void dispose() {
        this.upstream.dispose();
        this.worker.dispose();
    }
}

package unnamed;

import java.util.concurrent.TimeUnit;

public final class cf0
implements bn0,
np {
    public final long b;
    public final bn0 a;
    public final boolean e;
    public final iu0 d;
    public final TimeUnit c;
    public np f;

    /**
     * Without delayError, errors are scheduled with zero delay, so they are not held back by the
     * delay that items wait out.
     */
    @Override
    public void onError(Throwable throwable) {
        long l;
        fc task = new fc(3, this, throwable);
        if (this.e) {
            l = this.b;
            this.d.a(task, l, this.c);
            return;
        }
        l = 0L;
        this.d.a(task, l, this.c);
    }

    /**
     * Every onNext and onComplete is scheduled on worker `d` after `b` units of `c`.
     */
    public cf0(bn0 observer, long delay, TimeUnit unit, iu0 worker, boolean delayError) {
        this.a = observer;
        this.b = delay;
        this.c = unit;
        this.d = worker;
        this.e = delayError;
    }

    @Override
    public void onNext(Object object) {
        fc task = new fc(4, this, object);
        long l = this.b;
        this.d.a(task, l, this.c);
    }

    @Override
    public void onComplete() {
        bm0 task = new bm0(4, this);
        long l = this.b;
        this.d.a(task, l, this.c);
    }

    @Override
    public void onSubscribe(np disposable) {
        if (!rp.f(this.f, disposable)) return;
        this.f = disposable;
        this.a.onSubscribe(this);
    }

    /**
     * Disposes both upstream and the worker. `f` is set only by onSubscribe, so this must not run
     * before it.
     */
    @Override
    public final void dispose() {
        this.f.dispose();
        this.d.dispose();
    }
}

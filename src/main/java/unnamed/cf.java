package unnamed;

import java.util.concurrent.CountDownLatch;

/**
 * A latch-backed blocking receiver. Mode 0 keeps the first item and stops upstream, and other
 * modes keep the last item.
 */
public final class cf
extends CountDownLatch
implements bn0,
np {
    public Object a;
    public Throwable b;
    public volatile boolean d;
    public np c;
    public final int e;

    public cf(int count, int mode) {
        super(count);
        this.e = mode;
    }

    @Override
    public void onError(Throwable throwable) {
        // Mode 0 keeps an error only if no item has arrived. Other modes drop any item and keep
        // the error.
        switch (this.e) {
            default: {
                this.a = null;
                this.b = throwable;
                this.countDown();
                return;
            }
            case 0: 
        }
        if (this.a == null) {
            this.b = throwable;
        }
        this.countDown();
    }

    @Override
    public void onSubscribe(np disposable) {
        this.c = disposable;
        // If dispose ran before onSubscribe, the new upstream is disposed right away.
        if (!this.d) return;
        disposable.dispose();
    }

    @Override
    public final void onComplete() {
        this.countDown();
    }

    @Override
    public void onNext(Object object) {
        switch (this.e) {
            default: {
                this.a = object;
                return;
            }
            case 0: 
        }
        if (this.a != null) return;
        this.a = object;
        this.c.dispose();
        this.countDown();
    }

    @Override
    public final void dispose() {
        this.d = true;
        np disposable = this.c;
        if (disposable == null) return;
        disposable.dispose();
    }

    public final Object a() {
        // Waits only while the count is above zero. An interrupt disposes upstream and is rethrown
        // through os.e.
        if (this.getCount() != 0L) {
            try {
                this.await();
            }
            catch (InterruptedException interruptedException) {
                this.dispose();
                throw os.e(interruptedException);
            }
        }
        Throwable throwable = this.b;
        // A stored error wins over a stored value.
        if (throwable == null) return this.a;
        throw os.e(throwable);
    }
}

package unnamed;

import java.util.concurrent.CountDownLatch;

/**
 * A latch-backed blocking receiver. Mode 0 keeps the first item and stops upstream, and other
 * modes keep the last item.
 */
public final class BlockingFirstLastObserver
extends CountDownLatch
implements bn0,
np {
    public Object value;
    public Throwable error;
    public volatile boolean disposed;
    public np upstream;
    public final int mode;

    public BlockingFirstLastObserver(int count, int mode) {
        super(count);
        this.mode = mode;
    }

    @Override
    public void onError(Throwable throwable) {
        // Mode 0 keeps an error only if no item has arrived. Other modes drop any item and keep
        // the error.
        switch (this.mode) {
            default: {
                this.value = null;
                this.error = throwable;
                this.countDown();
                return;
            }
            case 0: 
        }
        if (this.value == null) {
            this.error = throwable;
        }
        this.countDown();
    }

    @Override
    public void onSubscribe(np disposable) {
        this.upstream = disposable;
        // If dispose ran before onSubscribe, the new upstream is disposed right away.
        if (!this.disposed) return;
        disposable.dispose();
    }

    @Override
    public final void onComplete() {
        this.countDown();
    }

    @Override
    public void onNext(Object object) {
        switch (this.mode) {
            default: {
                this.value = object;
                return;
            }
            case 0: 
        }
        if (this.value != null) return;
        this.value = object;
        this.upstream.dispose();
        this.countDown();
    }

    @Override
    public final void dispose() {
        this.disposed = true;
        np disposable = this.upstream;
        if (disposable == null) return;
        disposable.dispose();
    }

    public final Object blockingGet() {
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
        Throwable throwable = this.error;
        // A stored error wins over a stored value.
        if (throwable == null) return this.value;
        throw os.e(throwable);
    }
}

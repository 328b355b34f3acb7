/*
 * A subscription and queue that holds nothing. request, cancel and clear do nothing, poll returns
 * null, isEmpty is true and offer always throws. Fusion requests are answered with 2 whatever mode
 * is asked for.
 */
package unnamed;

public abstract class EmptyFuseableQueue implements Subscription, SimpleQueue, QueueFuseable {

    public final int mode;

    public EmptyFuseableQueue(int mode) {
        this.mode = mode;
    }

    @Override
    public void request(long n) {
    }

    @Override
    public void cancel() {
    }

    @Override
    public boolean isEmpty() {
        return true;
    }

    @Override
    public Object poll() {
        return null;
    }

    @Override
    public final boolean offer(Object value) {
        // mode only chooses between two exception messages, and both branches throw.
        switch (mode) {
            case 0: {
                throw new UnsupportedOperationException("Should not be called!");
            }
            default: {
                throw new UnsupportedOperationException("Should not be called");
            }
        }
    }

    @Override
    public void clear() {
    }

    @Override
    public int requestFusion(int mode) {
        return 2;
    }
}

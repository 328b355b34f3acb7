/*
 * Cancellation handler that pairs a channel with a waiting receive node. When invoked, it tries to
 * unlink that node and touches the channel only if the removal succeeded.
 */
package unnamed;

public final class RemoveReceiveOnCancel extends CancelCallback {

    public final ChannelCore channel;

    public final ReceiveNode continuation;

    public RemoveReceiveOnCancel(ChannelCore channel, ReceiveNode continuation) {
        this.channel = channel;
        this.continuation = continuation;
    }

    @Override
    public final void onCancellation(Throwable it) {
        if (continuation.remove()) {
            channel.getClass();
        }
    }

    @Override
    public final Object invoke(Object cause) {
        // cause must be a Throwable or null, or this cast throws.
        onCancellation((Throwable) cause);
        return UnitResult.INSTANCE;
    }

    @Override
    public final String toString() {
        return "RemoveReceiveOnCancel[" + continuation + "]";
    }
}

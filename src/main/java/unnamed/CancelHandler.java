/*
 * Callback that releases its owner field from the parent CancellableOwner whatever cause it
 * receives; owner is always null here.
 */
package unnamed;

public final class CancelHandler extends LambdaBase implements Function1 {
    final Object owner;

    final CancellableOwner parent;

    public CancelHandler(CancellableOwner parent) {
        super(1);
        this.parent = parent;
        this.owner = null;
    }

    @Override
    public final Object invoke(Object cause) {
        this.parent.release(this.owner);
        return Unit.a;
    }
}

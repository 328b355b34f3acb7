/*
 * Continuation that stores a resumed result and re-enters SuspendExecutor.execute with itself, so
 * the executor can continue from its saved label.
 */
package unnamed;

public final class ContinuationRetry extends ContinuationBase {
    Object savedState;
    Object result;
    int label;
    final SuspendExecutor owner;

    public ContinuationRetry(SuspendExecutor executor, Continuation completion) {
        super(completion);
        owner = executor;
    }

    @Override
    public final Object invokeSuspend(Object task) {
        this.result = task;
        this.label |= Integer.MIN_VALUE;
        return owner.execute(null, this);
    }
}

/*
 * Continuation holding the saved locals L$0, L$1 and Z$0, plus label and result, for a suspending
 * call driven by CoroutineHelper.process.
 */
package unnamed;

public final class SuspendingContinuation extends ContinuationImpl {

    Object L$0;
    Object L$1;
    boolean Z$0;
    int label;
    Object result;

    public SuspendingContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit while keeping the lower bits, so label 2 becomes 0x80000002, before
        // re-entering process with this continuation.
        this.label |= Integer.MIN_VALUE;
        return CoroutineHelper.process(null, null, false, this);
    }
}

/*
 * Job node that forwards a completion or cancellation. Case 0 passes the cause to a one-argument
 * function; any other case resumes a continuation with Unit.
 */
package unnamed;

public final class ResumeCallback extends JobNode {
    public final int caseId;
    public final Object delegate;

    public ResumeCallback(int caseId, Object delegate) {
        this.caseId = caseId;
        this.delegate = delegate;
    }

    @Override
    public final Object invoke(Object cause) {
        switch (caseId) {
            case 0:
                onCancelled((Throwable) cause);
                return Unit.INSTANCE;
            default:
                onCancelled((Throwable) cause);
                return Unit.INSTANCE;
        }
    }

    @Override
    public final void onCancelled(Throwable cause) {
        // The delegate has to be a Function1 when caseId is 0 and a Continuation otherwise, or the
        // cast throws ClassCastException.
        switch (caseId) {
            case 0:
                ((Function1) delegate).invoke(cause);
                return;
            default:
                Unit unit = Unit.INSTANCE;
                ((Continuation) delegate).resumeWith(unit);
                return;
        }
    }
}

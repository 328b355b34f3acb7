package unnamed;

public final class ResumeCallback extends JobNode {
    public final int caseId;
    public final Object delegate;

    public ResumeCallback(int i, Object delegate) {
        this.caseId = i;
        this.delegate = delegate;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (caseId) {
            case 0:
                onCancelled((Throwable) obj);
                return Unit.INSTANCE;
            default:
                onCancelled((Throwable) obj);
                return Unit.INSTANCE;
        }
    }

    @Override
    public final void onCancelled(Throwable th) {
        switch (caseId) {
            case 0:
                ((Function1) delegate).invoke(th);
                return;
            default:
                Unit unit = Unit.INSTANCE;
                ((Continuation) delegate).resumeWith(unit);
                return;
        }
    }
}

package unnamed;

/**
 * Continuation base for lambdas of a fixed arity. getArity returns the count given at
 * construction, and toString chooses between lambda rendering and the base continuation's text.
 */
public abstract class SuspendLambda extends BaseContinuation implements HasArity {
    private final int arity;

    public SuspendLambda(int arity, Continuation completion) {
        super(completion);
        this.arity = arity;
    }

    @Override
    public int getArity() {
        return arity;
    }

    @Override
    public String toString() {
        String s;
        // Without a completion this is rendered like a plain lambda
        if (getCompletion() == null) {
            s = LambdaRenderer.renderLambdaToString(this);
        } else {
            s = super.toString();
        }
        return s;
    }
}

package unnamed;

/**
 * Abstract subclass that passes arity, owner, receiver, name and signature unchanged to gp0.
 */
public abstract class FunctionReferenceBase
extends gp0 {
    public FunctionReferenceBase(int arity, Class owner, Object receiver, String name, String signature) {
        super(arity, owner, receiver, name, signature);
    }
}

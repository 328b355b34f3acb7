package unnamed;

/**
 * Abstract subclass that passes arity, owner, receiver, name and signature unchanged to gp0.
 */
public abstract class cb0
extends gp0 {
    public cb0(int arity, Class owner, Object receiver, String name, String signature) {
        super(arity, owner, receiver, name, signature);
    }
}

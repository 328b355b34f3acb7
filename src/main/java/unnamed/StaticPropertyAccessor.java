/*
 * Property reference that carries no bound receiver. get calls getGetter and then throws instead
 * of returning.
 */
package unnamed;

public class StaticPropertyAccessor extends PropertyRefBase {
    @Override
    public Object get(Object receiver) {
        getGetter();
        throw null;
    }

    public StaticPropertyAccessor(Class owner, String name, String signature) {
        super(0, owner, CallableRef.NO_RECEIVER, name, signature);
    }
}

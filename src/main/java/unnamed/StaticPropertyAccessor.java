package unnamed;

public class StaticPropertyAccessor extends PropertyRefBase {
    @Override
    public Object get(Object obj) {
        getGetter();
        throw null;
    }

    public StaticPropertyAccessor(Class cls, String str, String str2) {
        super(0, cls, CallableRef.NO_RECEIVER, str, str2);
    }
}

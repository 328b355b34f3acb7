package unnamed;

import android.os.IBinder;
import android.os.IInterface;

/** Turns a binder into the interface named by className (Stub.asInterface); null when none. */
public final class BinderInterfaces {
    private BinderInterfaces() {
    }

    public static IInterface toInterface(String className, IBinder binder) {
        if (className == null || binder == null) {
            return null;
        }
        return ProxyBinderBase.toInterface(className, binder);
    }
}

/*
 * Builds a server-side handler that pairs the two binder interfaces of one proxy. invoke converts
 * the proxy's real binder and then its client binder through BinderInterfaces, using the proxy's
 * interface class name, and wraps both in a ServerBinderHandler.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class BinderPairSupplier extends Lambda implements Function0 {

    public final ProxyBinder proxyBinder;

    public BinderPairSupplier(ProxyBinder proxyBinder) {
        super(0);
        this.proxyBinder = proxyBinder;
    }

    @Override
    public final Object invoke() {
        ProxyBinder proxyBinder = this.proxyBinder;
        IBinder realBinder = proxyBinder.realBinder;
        IInterface realInterface = BinderInterfaces.toInterface(proxyBinder.interfaceClassName, realBinder);
        // The result is null as soon as either conversion fails, and the client binder is never
        // converted when the real one fails, so callers must accept a null result.
        if (realInterface == null) {
            return null;
        }
        ProxyBinder proxyBinder2 = this.proxyBinder;
        IBinder clientBinder = proxyBinder2.clientBinder;
        IInterface clientInterface = BinderInterfaces.toInterface(proxyBinder2.interfaceClassName, clientBinder);
        if (clientInterface == null) {
            return null;
        }
        return new ServerBinderHandler(realInterface, clientInterface);
    }
}

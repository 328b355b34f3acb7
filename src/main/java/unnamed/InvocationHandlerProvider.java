package unnamed;

import android.os.IBinder;
import android.os.IInterface;

import com.zenvolix.lib.system.binder.FInvocationHandler;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Builds the invocation handler for the wrapped binder.
 */
public final class InvocationHandlerProvider extends Lambda implements Function0 {
    public final ClientBinderWrapper hookInfo;

    public InvocationHandlerProvider(ClientBinderWrapper clientBinderWrapper) {
        super(0);
        this.hookInfo = clientBinderWrapper;
    }

    @Override
    public final Object invoke() {
        ClientBinderWrapper clientBinderWrapper = this.hookInfo;
        IBinder iBinder = clientBinderWrapper.binder;
        IInterface objInterface = ProxyBinder2.toInterface(clientBinderWrapper.cachedDescriptor, iBinder);
        FInvocationHandler result = null;
        // Returns null when the binder yields no interface.
        if (objInterface != null) {
            FInvocationHandler fInvocationHandlerInvocationHandler = this.hookInfo.invocationHandler;
            if (fInvocationHandlerInvocationHandler == null) {
                // The default handler is not stored back into hookInfo, so each call without one
                // creates a new instance.
                fInvocationHandlerInvocationHandler = new DefaultInvocationHandler();
            }
            fInvocationHandlerInvocationHandler.attachCaller(objInterface);
            result = fInvocationHandlerInvocationHandler;
        }
        return result;
    }
}

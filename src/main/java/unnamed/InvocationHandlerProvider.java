/*
 * Zero-argument lambda that resolves the wrapper's binder into an IInterface and returns an
 * FInvocationHandler attached to it, or null when the binder yields no interface.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

import com.zenvolix.lib.system.binder.FInvocationHandler;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class InvocationHandlerProvider extends Lambda implements Function0 {
    public final ClientBinderWrapper owner;

    public InvocationHandlerProvider(ClientBinderWrapper wrapper) {
        super(0);
        this.owner = wrapper;
    }

    @Override
    public final Object invoke() {
        ClientBinderWrapper wrapper = this.owner;
        IBinder binder = wrapper.binder;
        IInterface binderInterface = ProxyBinderBase.toInterface(wrapper.cachedDescriptor, binder);
        FInvocationHandler result = null;
        // Without an interface there is nothing to attach, so null is returned and no handler is
        // touched.
        if (binderInterface != null) {
            FInvocationHandler handler = this.owner.invocationHandler;
            if (handler == null) {
                // The default handler is not stored back into owner, so each call without one
                // creates a new instance.
                handler = new DefaultInvocationHandler();
            }
            // When the owner has a configured handler, that same instance gets attachCaller on
            // every invocation.
            handler.attachCaller(binderInterface);
            result = handler;
        }
        return result;
    }
}

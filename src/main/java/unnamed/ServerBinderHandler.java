/*
 * Handles calls on a proxied binder interface by routing each one to a hook or to the real service
 * object. invoke looks up a HookRegistry keyed by the binders of the real and client interfaces
 * and lets it dispatch, passing this handler so the hook can call getResult, getClientResult or
 * getResultAndReplace; with no hook the call goes to the real interface. All three routes share
 * call, which unwraps exceptions thrown by the target.
 */
package unnamed;

import android.os.IBinder;
import android.os.RemoteException;
import android.util.Pair;

import com.zenvolix.lib.system.binder.FInvocationHandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Invocation handler behind a ProxyBinder's stub: a call goes to the hook registered for the
 * (real, client) binder pair, which gets this handler as its callback; without a hook the real
 * interface is called. getResult calls the real interface, getClientResult the client one, and
 * getResultAndReplace first swaps the app's package and uid for the host's.
 */
public final class ServerBinderHandler extends FInvocationHandler {
    public final Object realInterface;
    public final Object clientInterface;

    public ServerBinderHandler(Object realInterface, Object clientInterface) {
        this.realInterface = realInterface;
        this.clientInterface = clientInterface;
        attachCaller(realInterface);
    }

    private HookRegistry findHook() {
        // An object that is not an IInterface contributes null to the lookup pair.
        IBinder real = this.realInterface instanceof android.os.IInterface ? ((android.os.IInterface) this.realInterface).asBinder() : null;
        IBinder client = this.clientInterface instanceof android.os.IInterface ? ((android.os.IInterface) this.clientInterface).asBinder() : null;
        // The registry is consulted on each call rather than cached in the handler.
        return HookRegistry.Companion.getInstances().get(Pair.create(real, client));
    }

    @Override
    public Object invoke(FInvocationHandler.UserSpace us, Method method, Object[] args) throws RemoteException, IllegalAccessException, InvocationTargetException, InvalidReturnTypeException {
        HookRegistry hook = findHook();
        if (hook != null) {
            return hook.dispatch(us, method, args, this);
        }
        return getResult(us, method, args);
    }

    private static Object call(Object target, Method method, Object[] args) throws RemoteException, IllegalAccessException, InvocationTargetException {
        // A missing target yields null rather than an exception, e.g. getClientResult when no
        // client interface was given.
        if (target == null) {
            return null;
        }
        try {
            return method.invoke(target, args);
        } catch (InvocationTargetException e) {
            // Rethrows the target's RemoteException, unchecked exception or Error as itself so the
            // binder caller sees the service's own failure; other checked causes stay wrapped.
            Throwable cause = e.getTargetException();
            if (cause instanceof RemoteException) {
                throw (RemoteException) cause;
            }
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw e;
        }
    }

    @Override
    public Object getResult(FInvocationHandler.UserSpace us, Method method, Object[] args) throws RemoteException, IllegalAccessException, InvocationTargetException {
        return call(this.realInterface, method, args);
    }

    @Override
    public Object getClientResult(FInvocationHandler.UserSpace us, Method method, Object[] args) throws RemoteException, IllegalAccessException, InvocationTargetException {
        return call(this.clientInterface, method, args);
    }

    @Override
    public Object getResultAndReplace(FInvocationHandler.UserSpace us, Method method, Object[] args) throws RemoteException, IllegalAccessException, InvocationTargetException {
        // Without a user space there is nothing to substitute, so the arguments reach the real
        // interface unchanged.
        if (us != null) {
            FInvocationHandler.replaceAppPkg(us, args);
            FInvocationHandler.replaceUid(us, args);
        }
        return call(this.realInterface, method, args);
    }
}

package unnamed;

import android.os.RemoteException;

import com.zenvolix.lib.system.binder.FInvocationHandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Handler used when a wrapped binder has none of its own: every call goes on unchanged to the
 * attached caller (the binder's real interface).
 */
public final class DefaultInvocationHandler extends FInvocationHandler {
    @Override
    public Object invoke(FInvocationHandler.UserSpace us, Method method, Object[] args) throws RemoteException, IllegalAccessException, InvocationTargetException {
        Object caller = this.mCaller;
        if (caller == null) {
            return null;
        }
        try {
            return method.invoke(caller, args);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getTargetException();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            if (cause instanceof RemoteException) {
                throw (RemoteException) cause;
            }
            throw e;
        }
    }
}

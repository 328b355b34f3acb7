package unnamed;

import android.os.RemoteException;

import com.zenvolix.lib.system.binder.FInvocationHandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/** Base of the @ProxyMethod hooks: one instance per hooked method name of a HookRegistry. */
public abstract class ProxyMethodHook {
   public abstract Object hook(FInvocationHandler.UserSpace userSpace, Method method, Object[] args, HookCallback callBack) throws RemoteException, IllegalAccessException, InvocationTargetException, InvalidReturnTypeException;
}

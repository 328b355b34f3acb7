/*
 * Declares three calls a hook can make on the proxied binder call, each given the same user space,
 * method and argument array, and each allowed to throw the binder and reflection exceptions of
 * that call.
 */
package unnamed;

import android.os.RemoteException;

import com.zenvolix.lib.system.binder.FInvocationHandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/** The original call behind a proxied binder method, handed to every hook. */
public interface HookCallback {
   /**
    * Alone among the three it may also throw InvalidReturnTypeException, for a result that does
    * not fit the method's return type.
    */
   Object getResult(FInvocationHandler.UserSpace us, Method method, Object[] args) throws RemoteException, IllegalAccessException, InvocationTargetException, InvalidReturnTypeException;

   Object getClientResult(FInvocationHandler.UserSpace us, Method method, Object[] args) throws RemoteException, IllegalAccessException, InvocationTargetException;

   Object getResultAndReplace(FInvocationHandler.UserSpace us, Method method, Object[] args) throws RemoteException, IllegalAccessException, InvocationTargetException;
}

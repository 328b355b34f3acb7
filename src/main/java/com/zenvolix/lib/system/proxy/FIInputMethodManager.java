/*
 * Hooks showSoftInput. After StringHelper.checkInvocationArgs runs over the method, callback and
 * arguments, the call checks FCore. When FCore does not allow the security keyboard, the first
 * Integer argument is set to 0. The call then goes on through getClientResult with the possibly
 * changed arguments.
 */
package com.zenvolix.lib.system.proxy;

import android.os.RemoteException;

import com.zenvolix.lib.FCore;
import com.zenvolix.lib.system.binder.FInvocationHandler.UserSpace;
import com.zenvolix.lib.system.proxy.hook.ProxyMethod;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import unnamed.ArgFinder;
import unnamed.HookCallback;
import unnamed.HookRegistry;
import unnamed.HookService;
import unnamed.Logger2;
import unnamed.ProxyMethodHook;
import unnamed.StringHelper;

@HookService("com.android.internal.view.IInputMethodManager")
public final class FIInputMethodManager extends HookRegistry {

    @ProxyMethod("showSoftInput")
    public static final class ShowSoftInput extends ProxyMethodHook {
        @Override
        public Object hook(UserSpace userSpace, Method method, Object[] args, HookCallback callBack) throws RemoteException, IllegalAccessException, InvocationTargetException {
            StringHelper.checkInvocationArgs(method, "method", callBack, "callBack", args);
            if (!FCore.get().allowSecurityKeyboard()) {
                // clear the show flags when the secure keyboard is not allowed
                Logger2.verbose(TAG, "flags: " + args[ArgFinder.indexOfType(args, Integer.class)]);
                // Zeroing the slot in place means the flags forwarded by getClientResult are 0
                // rather than the caller's value.
                args[ArgFinder.indexOfType(args, Integer.class)] = 0;
            }

            return callBack.getClientResult(userSpace, method, args);
        }
    }

    private static final String TAG = "FIInputMethodManager";
}

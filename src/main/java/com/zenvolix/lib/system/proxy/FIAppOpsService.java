/*
 * Hooks IAppOpsService methods, each matched by the name in @ProxyMethod. checkPackage and
 * checkOperation answer MODE_ALLOWED without calling the service. noteProxyOperation answers
 * MODE_ALLOWED when its declared return type is int. Otherwise, on Android S and later, it first
 * rewrites the attribution source argument to the host uid and then forwards the call. The
 * remaining hooks forward their arguments unchanged through getResultAndReplace.
 */
package com.zenvolix.lib.system.proxy;

import android.app.AppOpsManager;
import android.os.RemoteException;

import com.zenvolix.lib.FCore;
import com.zenvolix.lib.system.binder.FInvocationHandler.UserSpace;
import com.zenvolix.lib.system.proxy.content.FIContentProvider;
import com.zenvolix.lib.system.proxy.hook.ProxyMethod;
import com.zenvolix.lib.utils.compat.BuildCompat;
import com.zenvolix.mirror.android.content.AttributionSourceContext;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import top.niunaijun.blackreflection.utils.ClassUtil;

import unnamed.HookCallback;
import unnamed.HookRegistry;
import unnamed.HookService;
import unnamed.ProxyMethodHook;

@HookService("com.android.internal.app.IAppOpsService")
public final class FIAppOpsService extends HookRegistry {

    @ProxyMethod("checkPackage")
    public static final class CheckPackage extends ProxyMethodHook {
        @Override
        public Object hook(UserSpace userSpace, Method method, Object[] args, HookCallback callBack) {
            // The service is never consulted, so every package check reports allowed.
            return AppOpsManager.MODE_ALLOWED;
        }
    }

    @ProxyMethod("checkOperation")
    public static final class CheckOperation extends ProxyMethodHook {
        @Override
        public Object hook(UserSpace userSpace, Method method, Object[] args, HookCallback callBack) {
            return AppOpsManager.MODE_ALLOWED;
        }
    }

    @ProxyMethod("noteProxyOperation")
    public static final class NoteProxyOperation extends ProxyMethodHook {
        @Override
        public Object hook(UserSpace userSpace, Method method, Object[] args, HookCallback callBack) throws RemoteException, IllegalAccessException, InvocationTargetException {
            // The overload that returns int is answered locally. Any other return type falls
            // through to the forwarded call, and its result is whatever getResultAndReplace gives.
            if (method.getReturnType() == int.class) {
                return AppOpsManager.MODE_ALLOWED;
            }
            if (args != null && !(args.length == 0)) {
                // Index 1 is read as the attribution source state. It is adjusted only when its
                // class equals the one ClassUtil.classReady resolves for AttributionSourceContext.
                Object attributionSourceState = args[1];
                if (BuildCompat.isS() && attributionSourceState != null) {
                    Object attributionSourceClass = ClassUtil.classReady(AttributionSourceContext.class);
                    if (attributionSourceState.getClass().equals(attributionSourceClass)) {
                        int uid = FCore.getHostUid();
                        // The state object is changed in place, so the args forwarded below
                        // already carry the host uid.
                        FIContentProvider.fixAttributionSourceState(attributionSourceState, uid);
                    }
                }
            }
            return callBack.getResultAndReplace(userSpace, method, args);
        }
    }

    @ProxyMethod("noteOperation")
    public static final class NoteOperation extends ProxyMethodHook {
        @Override
        public Object hook(UserSpace userSpace, Method method, Object[] args, HookCallback callBack) throws RemoteException, IllegalAccessException, InvocationTargetException {
            // Forwarded with no argument change; the hook exists so the call is routed through
            // getResultAndReplace.
            return callBack.getResultAndReplace(userSpace, method, args);
        }
    }

    @ProxyMethod("startWatchingAsyncNoted")
    public static final class StartWatchingAsyncNoted extends ProxyMethodHook {
        @Override
        public Object hook(UserSpace userSpace, Method method, Object[] args, HookCallback callBack) throws RemoteException, IllegalAccessException, InvocationTargetException {
            return callBack.getResultAndReplace(userSpace, method, args);
        }
    }

    @ProxyMethod("extractAsyncOps")
    public static final class ExtractAsyncOps extends ProxyMethodHook {
        @Override
        public Object hook(UserSpace userSpace, Method method, Object[] args, HookCallback callBack) throws RemoteException, IllegalAccessException, InvocationTargetException {
            return callBack.getResultAndReplace(userSpace, method, args);
        }
    }

}

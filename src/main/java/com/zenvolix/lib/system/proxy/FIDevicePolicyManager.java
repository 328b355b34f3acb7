/*
 * Answers getDeviceOwnerComponent locally, without querying the device policy service. The result
 * is a ComponentName whose package is the host package and whose class name is an empty string.
 */
package com.zenvolix.lib.system.proxy;

import android.content.ComponentName;

import com.zenvolix.lib.FCore;
import com.zenvolix.lib.system.binder.FInvocationHandler.UserSpace;
import com.zenvolix.lib.system.proxy.hook.ProxyMethod;

import java.lang.reflect.Method;

import unnamed.HookCallback;
import unnamed.HookRegistry;
import unnamed.HookService;
import unnamed.ProxyMethodHook;

@HookService("android.app.admin.IDevicePolicyManager")
public final class FIDevicePolicyManager extends HookRegistry {

    @ProxyMethod("getDeviceOwnerComponent")
    public static final class GetDeviceOwnerComponent extends ProxyMethodHook {
        @Override
        public Object hook(UserSpace userSpace, Method method, Object[] args, HookCallback callBack) {
            return new ComponentName(FCore.getHostPkg(), "");
        }
    }
}

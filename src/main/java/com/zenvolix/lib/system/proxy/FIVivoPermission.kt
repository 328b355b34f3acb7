/*
 * Wraps checkPermission on a vendor permission service: the call goes unchanged to
 * callBack.getClientResult, and the permission name and its result are logged at verbose level
 * before the result is returned as it came.
 */
package com.zenvolix.lib.system.proxy

import com.zenvolix.lib.system.binder.FInvocationHandler
import com.zenvolix.lib.system.proxy.hook.ProxyMethod
import java.lang.reflect.Method
import unnamed.HookCallback
import unnamed.HookRegistry
import unnamed.HookService
import unnamed.ProxyMethodHook
import unnamed.Logger2

@HookService(value = "vivo.app.security.IVivoPermissionService")
class FIVivoPermission : HookRegistry() {
    @ProxyMethod("checkPermission")
    class CheckPermission : ProxyMethodHook() {
        override fun hook(
            userSpace: FInvocationHandler.UserSpace,
            method: Method,
            args: Array<out Any?>,
            callBack: HookCallback
        ): Any? {
            // The first argument must be a non-null String, or the cast throws before the call is
            // forwarded.
            val permission = args[0] as String

            val result = callBack.getClientResult(userSpace, method, args)

            Logger2.v("FIVivoPermission", "checkPermission: $permission => $result")

            return result
        }
    }
}

/*
 * Hooks the IAutoFillManager binder service so that autofill sessions name the components
 * ActivityServiceClient maps for the app's user rather than the ones the app passed. Its only
 * hook, startSession, rewrites the arguments in place and then forwards them with getClientResult.
 */
package com.zenvolix.lib.system.proxy

import android.content.ComponentName
import com.zenvolix.lib.system.binder.FInvocationHandler.UserSpace
import com.zenvolix.lib.system.proxy.hook.ProxyMethod
import java.lang.reflect.Method
import unnamed.HookCallback
import unnamed.HookRegistry
import unnamed.HookService
import unnamed.Logger2
import unnamed.ProxyMethodHook
import unnamed.ActivityServiceClient

@HookService("android.view.autofill.IAutoFillManager")
class FIAutoFillManager: HookRegistry() {

    @ProxyMethod("startSession")
    class StartSession: ProxyMethodHook() {

        /**
         * Every ComponentName argument is replaced by the component ActivityServiceClient maps for
         * this user. The call is then forwarded as a client call.
         */
        override fun hook(us: UserSpace, method: Method, args: Array<Any?>?, callBack: HookCallback): Any? {
            args?.let {
                for (i in it.indices) {
                    val component = it[i]
                    // Only ComponentName elements are replaced, and all other arguments pass
                    // through unchanged. Null args is forwarded as it is.
                    if (component is ComponentName) {
                        // The replacement is written into the same array that is forwarded, so the
                        // client call sees the mapped component.
                        it[i] = ActivityServiceClient.get().getAutoFillComponent(us.userId, component)
                        Logger2.verbose("FIAutoFillManager", "startSession: $component => ${it[i]}")
                    }
                }
            }
            return callBack.getClientResult(us,method,args)
        }
    }
}

/*
 * Hooks the window manager binder interface. hasHook marks every method as hooked, and
 * invokeOriginal sends each call to callBack.getClientResult. openSession has its own handler: it
 * takes the session returned by that call, wraps the session's binder in a ClientBinderWrapper
 * driven by a WindowSessionHandler, and turns the wrapper back into a session interface through
 * the stub's asInterface, so the caller receives the wrapped session.
 */
package com.zenvolix.lib.system.proxy

import android.os.IInterface
import com.zenvolix.lib.system.binder.FInvocationHandler
import com.zenvolix.lib.system.proxy.hook.ProxyMethod
import com.zenvolix.mirror.android.view.IWindowSessionStubStatic
import java.lang.reflect.Method
import top.niunaijun.blackreflection.BlackReflection
import unnamed.ClientBinderWrapper
import unnamed.HookCallback
import unnamed.HookRegistry
import unnamed.HookService
import unnamed.ProxyMethodHook
import unnamed.WindowSessionHandler

@HookService(value = "android.view.IWindowManager")
class FIWindowManager : HookRegistry() {

    /**
     * Every method reports as hooked, including those without a ProxyMethod class of their own.
     */
    override fun hasHook(method: Method): Boolean = true

    override fun invokeOriginal(
        userSpace: FInvocationHandler.UserSpace, method: Method, args: Array<Any?>?, callBack: HookCallback
    ): Any? {
        return callBack.getClientResult(userSpace, method, args)
    }

    @ProxyMethod("openSession")
    class OpenSession : ProxyMethodHook() {
        override fun hook(
            userSpace: FInvocationHandler.UserSpace,
            method: Method,
            args: Array<out Any?>,
            callBack: HookCallback
        ): Any? {

            // The result must be a non-null IInterface, or the cast throws.
            val session: IInterface = callBack.getClientResult(userSpace, method, args) as IInterface
            // asInterface is called through the stub's static mirror on the wrapper, so the
            // returned session is backed by the wrapped binder rather than by the one the call
            // returned.
            return BlackReflection.create(IWindowSessionStubStatic::class.java, null, false).asInterface(
                ClientBinderWrapper(
                    session.asBinder(),
                    WindowSessionHandler(
                        session,
                        session,
                    ),
                    6,
                ),
            )
        }
    }
}

/*
 * Builds a dynamic proxy for the interface named by the wrapper's descriptor and sends the proxy's
 * calls to the wrapper's FInvocationHandler. It then installs the proxy into the wrapper's local
 * Binder through reflection, and returns null on any exception.
 */
package unnamed

import android.os.Binder
import android.os.IInterface
import com.zenvolix.lib.system.binder.FInvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy

class BinderProxyFactory(val holder: ClientBinderWrapper) : () -> IInterface? {
    override fun invoke(): IInterface? {
        return try {
            val descriptor = holder.interfaceDescriptor
            // If either descriptor is null, no proxy is built and the function returns null.
            if (descriptor != null && holder.cachedDescriptor != null) {
                val realInterfaceClass = Class.forName(descriptor)
                val handler: FInvocationHandler = holder.handlerLazy.value
                val proxyInstance = Proxy.newProxyInstance(
                    realInterfaceClass.classLoader,
                    arrayOf(realInterfaceClass),
                    handler
                ) as IInterface
                // getDeclaredMethod finds the setter only if the Binder's runtime class itself
                // declares it with exactly the interface type as its parameter.
                val setRealInterfaceMethod: Method =
                    (holder.localBinderLazy.value as Binder).javaClass.getDeclaredMethod(
                        "setRealInterface",
                        realInterfaceClass
                    )
                setRealInterfaceMethod.invoke(holder.localBinderLazy.value as Binder, proxyInstance)
                return proxyInstance
            }
            null
        } catch (e: Exception) {
            null
        }
    }
}

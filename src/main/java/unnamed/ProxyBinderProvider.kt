/*
 * On each call, builds a dynamic proxy for the interface named by the ProxyBinder, backed by its
 * lazily created invocation handler. It then hands that proxy to the lazily created Binder through
 * its setRealInterface method, found by reflection, and returns the proxy.
 */
package unnamed

import android.os.Binder
import android.os.IInterface
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy

class ProxyBinderProvider(val proxyBinder: ProxyBinder) : Function0<Any?> {
    override fun invoke(): Any? {
        val binder = proxyBinder
        try {
            // A null service name or interface name gives null. Any exception is printed and Unit
            // is returned.
            if (binder.serviceName == null) return null
            val interfaceName = binder.interfaceClassName ?: return null
            val interfaceClass = Class.forName(interfaceName)
            val classLoader = interfaceClass.javaClass.classLoader
            val interfaces = arrayOf(interfaceClass)
            val invocationHandler = binder.implLazy.value
            val proxyInstance = Proxy.newProxyInstance(classLoader, interfaces, invocationHandler as InvocationHandler)
            val iInterface = proxyInstance as IInterface
            val setRealInterface = (binder.binderLazy.value as Binder).javaClass.getDeclaredMethod("setRealInterface", interfaceClass)
            setRealInterface.invoke((binder.binderLazy.value as Binder), iInterface)
            return iInterface
        } catch (e: Exception) {
            e.printStackTrace()
            return Unit
        }
    }
}

package unnamed

import android.os.Binder
import android.os.IInterface
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy

/**
 * Builds a dynamic proxy for the interface named by interfaceName and installs it into the binder
 * via setRealInterface.
 */
class ProxyBinderProvider(val proxyBinder: ProxyBinder) : Function0<Any?> {
    override fun invoke(): Any? {
        var ac = proxyBinder
        try {
            // Returns null when either name is missing. Any reflection failure is printed and Unit
            // is returned, so callers cannot assume an IInterface.
            if (ac.serviceName == null) return null
            var interface2Impl = ac.interfaceClassName ?: return null
            var i = Class.forName(interface2Impl)
            var classLoader = i.javaClass.classLoader
            var interfaces = arrayOf(i)
            var invocationHandler = ac.implLazy.value
            var proxyInstance = Proxy.newProxyInstance(classLoader, interfaces, invocationHandler as InvocationHandler)
            var iInterface = proxyInstance as IInterface
            var message = (ac.binderLazy.value as Binder).javaClass.getDeclaredMethod("setRealInterface", i)
            message.invoke((ac.binderLazy.value as Binder), iInterface)
            return iInterface
        } catch (e: Exception) {
            e.printStackTrace()
            return Unit
        }
    }
}

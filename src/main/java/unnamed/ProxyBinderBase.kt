/*
 * Builds Binder objects from generated stub classes and turns raw IBinder handles into typed
 * interfaces, both through reflection. createBinder loads the generated stub for an interface
 * name, instantiates it, and for IWindowManager rewrites its descriptor fields when the vendor
 * class is present. toInterface tries several asInterface factories in turn and returns null if
 * none works.
 */
package unnamed

import android.os.Binder
import android.os.IBinder
import android.os.IInterface

open class ProxyBinderBase : Binder() {

    @JvmField
    val callingPid: Int = Binder.getCallingPid()

    init {
        InitGuard.ensure(InitStage.READY)
    }

    companion object {

        const val DEFAULT_FLAGS = 0

        @JvmStatic
        fun createBinder(baseClassName: String) : Binder {
            // An unknown interface name throws here and is not caught. For example,
            // android.app.IActivityManager maps to the stub
            // com.zenvolix.lib.generate.android_app_IActivityManager.
            val clazz = Class.forName(baseClassName)
            // generated stubs live under a fixed package, with dots of the interface name replaced by underscores
            val clazzStub = ServiceStubGenerator.classLoader
                .loadClass("com.zenvolix.lib.generate." + clazz.name.replace(".", "_"))
            val binder = newServiceInstance(clazzStub) as Binder
            // If the vendor class is missing, Class.forName throws and the block stops silently,
            // so the binder is returned with its descriptors unchanged.
            kotlin.runCatching {
                if (clazz.name == "android.view.IWindowManager") {
                    // LG
                    Class.forName("com.lge.view.IWindowManagerEx")
                    Reflector.on(Binder::class.java)
                        .field("mDescriptor")
                        .set(binder, "com.lge.view.IWindowManagerEx")
                    val stubClass = try {
                        Class.forName("android.view.IWindowManager\$Stub", true, Reflector::class.java.classLoader)
                    } catch (e: Throwable) {
                        // This wrapped exception is also absorbed by the enclosing runCatching.
                        throw Exception("Oops!", e)
                    }
                    Reflector
                        .on(stubClass)
                        .field("DESCRIPTOR")
                        .set(binder, "com.lge.view.IWindowManagerEx")
                }
            }
            return binder
        }

        /** A new instance of a generated stub class, through its no-argument constructor. */
        @JvmStatic
        fun newServiceInstance(clazz: Class<*>): Any = clazz.getDeclaredConstructor().newInstance()

        /**
         * Each runCatching returns as soon as it succeeds. A missing class or method, or a null
         * result failing the IInterface cast, drops through to the next attempt.
         */
        @JvmStatic
        fun toInterface(baseClassName: String?, binder: IBinder) : IInterface? {
            if (baseClassName == null) {
                return null
            }
            kotlin.runCatching {
                return Class.forName("$baseClassName\$Stub")
                    .getDeclaredMethod("asInterface", IBinder::class.java)
                    .invoke(null, binder) as IInterface
            }

            kotlin.runCatching {
                return Class.forName(baseClassName)
                    .getDeclaredMethod("asInterface", IBinder::class.java)
                    .invoke(null, binder) as IInterface
            }

            // Only this last fallback prints its failure.
            if (baseClassName == "android.app.IActivityManager") {
                kotlin.runCatching {
                    return Class.forName("android.app.ActivityManagerNative")
                        .getDeclaredMethod("asInterface", IBinder::class.java)
                        .invoke(null, binder) as IInterface
                }
                    .exceptionOrNull()
                    ?.printStackTrace()
            }

            // Reached only when every attempt above has failed.
            return null
        }
    }

}

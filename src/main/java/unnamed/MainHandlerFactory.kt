/*
 * Builds asynchronous Handlers for a looper, choosing the API by SDK level. Loading the object
 * also tries once to wrap a main-looper handler in MainHandler and ignores any failure.
 */
package unnamed

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import java.lang.reflect.Constructor

/**
 * 处理主线程的handler
 */
object MainHandlerFactory {

    @Volatile
    private var choreographer: Choreographer? = null

    init {
        runCatching { MainHandler(create(Looper.getMainLooper())) }.getOrNull()
    }

    @JvmStatic
    fun create(looper: Looper): Handler {
        // On P and newer, Handler.createAsync is called by reflection as a static method.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Handler::class.java.getDeclaredMethod(
                "createAsync",
                Looper::class.java
            ).invoke(null, looper) as Handler
        }
        //兼容低版本createAsync
        val declaredConstructor: Constructor<Handler> = try {
            Handler::class.java.getDeclaredConstructor(
                Looper::class.java,
                Handler.Callback::class.java,
                Boolean::class.javaPrimitiveType
            )
        } catch (e: NoSuchMethodException) {
            return Handler(looper)
        }
        return declaredConstructor.newInstance(looper, null, true)
    }
}

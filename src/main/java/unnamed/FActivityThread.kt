/*
 * Binder that each engine process exposes under the IFActivityThread descriptor, with one shared
 * instance in the companion. onTransact serves two codes. Code 1 returns the process's
 * ApplicationThread binder, which it finds by reflection on the ActivityThread resolved once
 * through the lazy activityThread. Code 2 reads a Uri and returns its file path. Content paths can
 * be resolved only after mApplication has been set.
 */
package unnamed

import android.app.Application
import android.net.Uri
import android.os.Binder
import android.os.IBinder
import android.os.Parcel
import com.zenvolix.lib.common.AppConfig
import com.zenvolix.mirror.android.app.ActivityThreadContext

/**
 * The engine's per-process client thread (IFActivityThread binder): holds the virtual app's config
 * and Application once attached; transaction 1 answers the process's ApplicationThread binder.
 */
class FActivityThread : Binder(), IActivityThread {
    @JvmField
    var mAppConfig: AppConfig? = null

    @JvmField
    var mApplication: Application? = null

    /** The app's Application, as receivers and services read it. */
    @JvmField
    var application: Application? = null

    init {
        // Registers this object as the local interface for DESCRIPTOR, so queryLocalInterface in
        // the same process returns it instead of a proxy.
        attachInterface(this, DESCRIPTOR)
    }

    override fun asBinder(): IBinder = this

    override fun getAppThreadBinder(): IBinder? {
        val thread = activityThread.value
        // getDeclaredMethod finds only methods declared on the runtime class itself, not inherited
        // ones; setAccessible then allows the call to a hidden method.
        val method = thread.javaClass.getDeclaredMethod("getApplicationThread")
        method.isAccessible = true
        return (method.invoke(thread) as android.os.IInterface?)?.asBinder()
    }

    /** A file: URI is its path; a content: URI is resolved through the app's resolver (_data column). */
    override fun getRealPath(uri: Uri?): String? {
        if (uri == null) return null
        if ("file" == uri.scheme) return uri.path
        // Without an attached Application, any non-file URI gives null.
        val app = mApplication ?: return null
        return try {
            app.contentResolver.query(uri, arrayOf("_data"), null, null, null)?.use { c ->
                if (c.moveToFirst()) c.getString(0) else null
            }
        } catch (e: Throwable) {
            // Any failure of the query ends as null instead of breaking the binder call.
            null
        }
    }

    override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
        if (code == 1) {
            // Rejects callers that did not write the same interface token; a mismatch throws
            // SecurityException.
            data.enforceInterface(DESCRIPTOR)
            val binder = getAppThreadBinder()
            // The reply carries the no-exception header first and the payload after it; the
            // reading side must read them in this order.
            reply?.writeNoException()
            reply?.writeStrongBinder(binder)
            return true
        }
        if (code == 2) {
            data.enforceInterface(DESCRIPTOR)
            val uri = data.readParcelable<Uri>(Uri::class.java.classLoader)
            val path = getRealPath(uri)
            reply?.writeNoException()
            reply?.writeString(path)
            return true
        }
        return super.onTransact(code, data, reply, flags)
    }

    companion object {
        const val DESCRIPTOR = "com.zenvolix.lib.system.server.IFActivityThread"

        @JvmField
        val instance = FActivityThread()

        /** android.app.ActivityThread.currentActivityThread(). */
        @JvmField
        val activityThread: Lazy<Any> = lazy(ReflectionFactory.ACTIVITY_THREAD as () -> Any)

        @JvmStatic
        val currentActivityThreadProxy: ActivityThreadContext by lazy(ReflectionFactory.ACTIVITY_THREAD_CONTEXT as () -> ActivityThreadContext)
    }
}

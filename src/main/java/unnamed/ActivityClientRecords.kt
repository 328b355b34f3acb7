package unnamed

import android.app.Activity
import android.util.Log

/**
 * An ActivityThread$ActivityClientRecord (a value of ActivityThread.mActivities) seen through its
 * hidden field `activity`.
 */
class ActivityClientRecordView(val record: Any?) {
    fun activity(): Activity? = field("activity") as? Activity

    fun token(): Any? = field("token")

    private fun field(name: String): Any? {
        var cls: Class<*>? = record?.javaClass ?: return null
        while (cls != null) {
            try {
                val f = cls.getDeclaredField(name)
                f.isAccessible = true
                return f.get(record)
            } catch (e: NoSuchFieldException) {
                cls = cls.superclass
            }
        }
        return null
    }
}

fun Any?.toActivityClientRecord(): ActivityClientRecordView = ActivityClientRecordView(this)

/** Logs a failure that must not leave the caller (a broadcast receiver). */
fun handleError(throwable: Throwable) {
    Log.e("FCore", "PrivateSecurityReceiver failed", throwable)
}

/*
 * Lists the system service names that stub generation covers, mixing Context constants with
 * literal names.
 */
package unnamed

import android.content.Context

/** The system services whose interfaces ServiceStubGenerator generates stubs for. */
object ServiceNames {
    /**
     * A fresh list is built per call; its order is the declaration order, starting with the
     * activity services.
     */
    fun names(): List<String> = listOf(
        "activity", Context.ACTIVITY_TASK_SERVICE, "package", Context.ALARM_SERVICE,
        Context.NOTIFICATION_SERVICE, Context.JOB_SCHEDULER_SERVICE, Context.LOCATION_SERVICE,
        Context.CONNECTIVITY_SERVICE, Context.WIFI_SERVICE, Context.TELEPHONY_SERVICE,
        Context.ACCOUNT_SERVICE, Context.APP_OPS_SERVICE, Context.DEVICE_POLICY_SERVICE,
        Context.INPUT_METHOD_SERVICE, Context.WINDOW_SERVICE, "content", "mount",
        Context.USER_SERVICE, Context.STORAGE_STATS_SERVICE, Context.CLIPBOARD_SERVICE
    )
}

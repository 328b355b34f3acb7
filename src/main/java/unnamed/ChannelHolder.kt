package unnamed

import android.app.NotificationChannel
import android.app.NotificationManager

/**
 * The engine's own notification channel (for the daemon's foreground notification), registered with
 * the system when first read.
 */
object ChannelHolder {
    val channel: NotificationChannel by lazy {
        NotificationChannel("f_core", "FCore", NotificationManager.IMPORTANCE_LOW).also {
            NotificationChannelService.instance.notificationManager.createNotificationChannel(it)
        }
    }
}

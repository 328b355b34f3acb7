package unnamed;

import android.app.Notification;
import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * These are thin wrappers over platform calls, and the 0 and 1 arguments pick the slot index. All
 * of these APIs exist only from API level 26.
 */
public abstract class DeviceInfoUtil {
    public static String getMeidSlot0(TelephonyManager tm) {
        return tm.getMeid(0);
    }

    public static String getMeidSlot1(TelephonyManager tm) {
        return tm.getMeid(1);
    }

    public static String getImeiSlot0(TelephonyManager tm) {
        return tm.getImei(0);
    }

    public static String getImeiSlot1(TelephonyManager tm) {
        return tm.getImei(1);
    }

    public static Notification.Builder createNotificationBuilder(Context context, String channelId) {
        return new Notification.Builder(context, channelId);
    }

    public static void setGroupAlert(Notification.Builder builder, int groupAlertBehavior) {
        builder.setGroupAlertBehavior(groupAlertBehavior);
    }
}

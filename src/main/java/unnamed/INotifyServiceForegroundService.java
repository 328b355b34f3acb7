package unnamed;

import android.content.Intent;

import com.zenvolix.lib.FCore;

/**
 * Asks the host's daemon to hold a foreground notification while process slot fpid runs processName
 * (the daemon listens for sc.ACTION_START_FOREGROUND).
 */
public final class INotifyServiceForegroundService {
    public static void startForeground(int fpid, String processName) {
        Intent intent = new Intent("sc.ACTION_START_FOREGROUND");
        intent.putExtra("fpid", fpid);
        intent.putExtra("processName", processName);
        FCore.get().getContext().sendBroadcast(intent);
    }
}

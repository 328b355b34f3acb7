package unnamed;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Intent;
import android.os.RemoteException;

import com.zenvolix.lib.common.am.PendingResultData;

/**
 * Client of the engine's activity service as the proxy components call it: forwards starts and
 * broadcasts to ActivityStore's bookkeeping. Delivering into another virtual process needs a device,
 * so a broadcast with no receiver reachable here is finished at once.
 */
public final class ActivityManagerClient {
    public static ActivityManagerClient get() {
        return ActivityManagerClientHolder.instance;
    }

    public ComponentName startService(Intent intent, String resolvedType, int userId) {
        return ActivityStore.getStore().startService(intent, resolvedType, userId);
    }

    public void handleBroadcast(Intent intent, PendingResultData data, int userId) throws RemoteException {
        Logger2.v("ActivityManagerClient", "handleBroadcast: " + intent + " user " + userId);
        FActivityThread thread = FActivityThread.instance;
        ComponentName component = intent == null ? null : intent.getComponent();
        // A receiver of the app loaded in this process is run here on the main thread; it finishes
        // the broadcast itself after onReceive.
        if (component != null && thread.application != null && thread.mAppConfig != null
                && component.getPackageName().equals(thread.mAppConfig.packageName)
                && userId == thread.mAppConfig.userId) {
            android.content.pm.ActivityInfo info = new android.content.pm.ActivityInfo();
            info.packageName = component.getPackageName();
            info.name = component.getClassName();
            com.zenvolix.lib.common.am.ReceiverData receiverData = new com.zenvolix.lib.common.am.ReceiverData();
            receiverData.intent = intent;
            receiverData.activityInfo = info;
            receiverData.data = data;
            new android.os.Handler(android.os.Looper.getMainLooper()).post(new ReceiverDispatcher(7, receiverData, thread));
            return;
        }
        finishBroadcast(data);
    }

    public void finishBroadcast(PendingResultData data) {
        if (data == null || data.mFinished) {
            return;
        }
        data.mFinished = true;
        BroadcastReceiver.PendingResult result = data.build();
        if (result != null) {
            result.finish();
        }
    }
}

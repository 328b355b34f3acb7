/*
 * Receives broadcasts sent to a placeholder receiver, unwraps the real intent and user id carried
 * inside, and hands them to the activity manager client for dispatch. The broadcast is switched to
 * asynchronous mode first so its pending result can travel with the call and be finished
 * elsewhere; only when the remote call fails is it finished here.
 */
package com.zenvolix.lib.client.proxy;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;

import com.zenvolix.lib.client.proxy.record.ProxyBroadcastRecord;
import com.zenvolix.lib.common.am.PendingResultData;
import com.zenvolix.mirror.android.content.BroadcastReceiverPendingResultContext;

import top.niunaijun.blackreflection.BlackReflection;

import unnamed.ActivityManagerClient;
import unnamed.ServiceClients;

/**
 * 广播 占位代理
 */
public final class ProxyBroadcastReceiver extends BroadcastReceiver {
    public static final String TAG = "ProxyBroadcastReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Set before ProxyBroadcastRecord.create reads the intent, so any parcelable extras
        // resolve through this context's class loader.
        intent.setExtrasClassLoader(context.getClassLoader());

        ProxyBroadcastRecord record = ProxyBroadcastRecord.create(intent);
        // Without a wrapped intent there is nothing to forward; returning before goAsync leaves
        // the broadcast to complete synchronously as usual.
        if (record.getMIntent() == null) return;

        final PendingResult pendingResult = goAsync();
        BlackReflection.create(BroadcastReceiverPendingResultContext.class, pendingResult, false).mToken();
        try {
            ActivityManagerClient manager = ServiceClients.getActivityManager();
            manager.handleBroadcast(record.getMIntent(),
                    new PendingResultData(pendingResult), record.getMUserId());
        } catch (RemoteException e) {
            // After a failed remote call nothing else holds the pending result, so it is finished
            // here to release the broadcast.
            pendingResult.finish();
        }
    }
}

/*
 * Started service that unwraps a target intent and user id from the intent that started it, asks
 * the activity manager client to start that target for that user, then stops itself; binding
 * returns null.
 */
package com.zenvolix.lib.client.proxy;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.zenvolix.lib.client.proxy.record.ProxyPendingRecord;

import unnamed.ActivityManagerClient;
import unnamed.Logger2;
import unnamed.ServiceClients;

/**
 * 占位代理
 */
public final class ProxyPendingService extends Service {
    private static final String TAG = "ProxyPendingService";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger2.v(TAG, "onStartCommand: " + intent);
        // A restarted service can receive a null intent; in that case, and when the record has no
        // target, nothing is forwarded.
        if (intent == null) return super.onStartCommand(intent, flags, startId);

        ProxyPendingRecord record = ProxyPendingRecord.create(intent);
        if (record.mTarget == null) return super.onStartCommand(intent, flags, startId);

        ActivityManagerClient manager = ServiceClients.getActivityManager();
        manager.startService(record.mTarget, null, record.mUserId);
        // Stops itself only after forwarding a target; the null-intent and missing-target paths
        // return without stopping.
        stopSelf();
        return super.onStartCommand(intent, flags, startId);
    }
}

/*
 * Runs as a sticky started service that listens for one internal broadcast. On
 * ACTION_STOP_FOREGROUND it drops its foreground notification and stops itself. Companion.start
 * launches it, and the receiver is registered in onCreate and unregistered in onDestroy, so the
 * receiver lives exactly as long as the service instance.
 */
package com.zenvolix.lib.system.server;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

/**
 * Keeps the engine's server process alive while virtual processes run; leaves the foreground when
 * the last virtual process is gone (ACTION_STOP_FOREGROUND).
 */
public final class DaemonService extends Service {
    public static final Companion Companion = new Companion();
    public static final String ACTION_STOP_FOREGROUND = "sc.ACTION_STOP_FOREGROUND";

    public static final class Companion {
        private Companion() {
        }

        public void start(Context context) {
            context.startService(new Intent(context, DaemonService.class));
        }
    }

    private final BroadcastReceiver stopReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Passing true also removes the notification.
            stopForeground(true);
            stopSelf();
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        IntentFilter filter = new IntentFilter(ACTION_STOP_FOREGROUND);
        // From Android 13 a runtime receiver must declare whether it is exported, and
        // RECEIVER_NOT_EXPORTED keeps the stop action from being delivered by other apps.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(stopReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(stopReceiver, filter);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after its process is killed.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(stopReceiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not offered, so clients can only start this service.
        return null;
    }
}

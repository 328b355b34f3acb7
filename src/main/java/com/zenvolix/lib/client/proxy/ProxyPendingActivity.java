/*
 * Placeholder activity that never shows itself: it finishes at once in onCreate, unwraps a target
 * intent from its own launch intent through ProxyPendingRecord, and starts that target from the
 * application context as a new task. Nothing is launched until FActivityThread holds an
 * application, because that application's class loader is used for the target's extras. The
 * numbered subclasses declare no members and share this behaviour.
 */
package com.zenvolix.lib.client.proxy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.zenvolix.lib.client.proxy.record.ProxyPendingRecord;

import unnamed.FActivityThread;
import unnamed.Logger2;

/**
 * 占位代理
 * class P * extends ProxyPendingActivity  主动占位代理
 */
public class ProxyPendingActivity extends Activity {
    public static final String TAG = "ProxyPendingActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // finish is called before any check so the activity closes on every path, including the
        // early returns below.
        finish();

        FActivityThread activityThread = FActivityThread.instance;

        // Without a bound application there is no class loader for the target's extras, so the
        // launch is dropped.
        if (activityThread.mApplication == null) {
            return;
        }

        ProxyPendingRecord record = ProxyPendingRecord.create(getIntent());

        // Logged before the null check, so a record lacking a target still appears in the verbose
        // log.
        Logger2.v(TAG, String.valueOf(record));
        if (record.mTarget == null) return;

        // Needed because the start below goes through the application context rather than an
        // activity, which leaves no existing task to join.
        record.mTarget.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The target's extras are resolved with the application's class loader rather than this
        // activity's.
        record.mTarget.setExtrasClassLoader(activityThread.mApplication.getClassLoader());

        // Starting from the application context keeps the launch independent of this activity,
        // which is already finishing.
        getApplicationContext().startActivity(record.mTarget);
    }

    /**
     * Empty subclasses, each identical in behaviour to ProxyPendingActivity and differing only in
     * class name.
     */
    public static final class P0 extends ProxyPendingActivity {}
    public static final class P1 extends ProxyPendingActivity {}
    public static final class P2 extends ProxyPendingActivity {}
    public static final class P3 extends ProxyPendingActivity {}
    public static final class P4 extends ProxyPendingActivity {}
    public static final class P5 extends ProxyPendingActivity {}
    public static final class P6 extends ProxyPendingActivity {}
    public static final class P7 extends ProxyPendingActivity {}
    public static final class P8 extends ProxyPendingActivity {}
    public static final class P9 extends ProxyPendingActivity {}
    public static final class P10 extends ProxyPendingActivity {}
    public static final class P11 extends ProxyPendingActivity {}
    public static final class P12 extends ProxyPendingActivity {}
    public static final class P13 extends ProxyPendingActivity {}
    public static final class P14 extends ProxyPendingActivity {}
    public static final class P15 extends ProxyPendingActivity {}
    public static final class P16 extends ProxyPendingActivity {}
    public static final class P17 extends ProxyPendingActivity {}
    public static final class P18 extends ProxyPendingActivity {}
    public static final class P19 extends ProxyPendingActivity {}
    public static final class P20 extends ProxyPendingActivity {}
    public static final class P21 extends ProxyPendingActivity {}
    public static final class P22 extends ProxyPendingActivity {}
    public static final class P23 extends ProxyPendingActivity {}
    public static final class P24 extends ProxyPendingActivity {}
    public static final class P25 extends ProxyPendingActivity {}
    public static final class P26 extends ProxyPendingActivity {}
    public static final class P27 extends ProxyPendingActivity {}
    public static final class P28 extends ProxyPendingActivity {}
    public static final class P29 extends ProxyPendingActivity {}
    public static final class P30 extends ProxyPendingActivity {}
    public static final class P31 extends ProxyPendingActivity {}
    public static final class P32 extends ProxyPendingActivity {}
    public static final class P33 extends ProxyPendingActivity {}
    public static final class P34 extends ProxyPendingActivity {}
    public static final class P35 extends ProxyPendingActivity {}
    public static final class P36 extends ProxyPendingActivity {}
    public static final class P37 extends ProxyPendingActivity {}
    public static final class P38 extends ProxyPendingActivity {}
    public static final class P39 extends ProxyPendingActivity {}
    public static final class P40 extends ProxyPendingActivity {}
    public static final class P41 extends ProxyPendingActivity {}
    public static final class P42 extends ProxyPendingActivity {}
    public static final class P43 extends ProxyPendingActivity {}
    public static final class P44 extends ProxyPendingActivity {}
    public static final class P45 extends ProxyPendingActivity {}
    public static final class P46 extends ProxyPendingActivity {}
    public static final class P47 extends ProxyPendingActivity {}
    public static final class P48 extends ProxyPendingActivity {}
    public static final class P49 extends ProxyPendingActivity {}
}

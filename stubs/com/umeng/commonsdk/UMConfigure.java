// Stand-in for Umeng's common SDK (its classes fail verification under Robolectric and it talks to
// Umeng's servers): set-up calls that do nothing here; no device advertising id is available.
package com.umeng.commonsdk;

import android.content.Context;

import com.umeng.commonsdk.listener.OnGetOaidListener;

public class UMConfigure {
    public static void setLogEnabled(boolean enabled) {
    }

    public static void preInit(Context context, String appKey, String channel) {
    }

    public static void setProcessEvent(boolean enabled) {
    }

    public static void init(Context context, String channel, String appKey, int deviceType, String pushSecret) {
    }

    /** There is no advertising id off a device: the listener gets null. */
    public static void getOaid(Context context, OnGetOaidListener listener) {
        listener.onGetOaid(null);
    }
}

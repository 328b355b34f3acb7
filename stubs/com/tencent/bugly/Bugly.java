// Stand-in for Tencent Bugly crash reporting (its native library is Android-only and it uploads to
// Bugly's servers): init does nothing here.
package com.tencent.bugly;

import android.content.Context;

public class Bugly {
    public static void init(Context context, String appId, boolean debug) {
    }
}

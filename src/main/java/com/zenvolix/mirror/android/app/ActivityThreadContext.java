package com.zenvolix.mirror.android.app;

import android.os.IBinder;

import java.util.Map;

import top.niunaijun.blackreflection.annotation.BClassName;
import top.niunaijun.blackreflection.annotation.BField;

/** Mirror of an android.app.ActivityThread instance: its activity records keyed by token. */
@BClassName("android.app.ActivityThread")
public interface ActivityThreadContext {
    @BField
    Map<IBinder, Object> mActivities();
}

package com.zenvolix.mirror.android.app;

import top.niunaijun.blackreflection.annotation.BClassName;
import top.niunaijun.blackreflection.annotation.BStaticMethod;

/** Mirror of android.app.ActivityThread's statics: the current ActivityThread. */
@BClassName("android.app.ActivityThread")
public interface ActivityThreadStatic {
    @BStaticMethod
    Object currentActivityThread();
}

package com.zenvolix.mirror.android.app;

import top.niunaijun.blackreflection.annotation.BClassName;

/** Mirror of an android.app.IActivityManager instance (no members are called through it). */
@BClassName("android.app.IActivityManager")
public interface IActivityManagerContext {
}

/*
 * Declares, for the reflection library's annotations, the static getDefault of the framework's
 * ActivityManagerNative, returning its activity manager interface untyped.
 */
package com.zenvolix.mirror.android.app;

import android.os.IInterface;

import top.niunaijun.blackreflection.annotation.BClassName;
import top.niunaijun.blackreflection.annotation.BStaticMethod;

/** Mirror of android.app.ActivityManagerNative: the default IActivityManager. */
@BClassName("android.app.ActivityManagerNative")
public interface ActivityManagerNativeStatic {
    @BStaticMethod
    IInterface getDefault();
}

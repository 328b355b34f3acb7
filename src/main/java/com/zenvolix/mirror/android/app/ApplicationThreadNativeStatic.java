/*
 * Declares ApplicationThreadNative's static asInterface, which turns a raw binder into an
 * application-thread interface, returned as IInterface.
 */
package com.zenvolix.mirror.android.app;

import android.os.IBinder;
import android.os.IInterface;

import top.niunaijun.blackreflection.annotation.BClassName;
import top.niunaijun.blackreflection.annotation.BStaticMethod;

/** Mirror of android.app.ApplicationThreadNative (before O). */
@BClassName("android.app.ApplicationThreadNative")
public interface ApplicationThreadNativeStatic {
    @BStaticMethod
    IInterface asInterface(IBinder binder);
}

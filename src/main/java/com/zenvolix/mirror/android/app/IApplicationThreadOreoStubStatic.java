/*
 * Declares the same binder-to-interface conversion as ApplicationThreadNativeStatic, through the
 * IApplicationThread$Stub class named in the annotation.
 */
package com.zenvolix.mirror.android.app;

import android.os.IBinder;
import android.os.IInterface;

import top.niunaijun.blackreflection.annotation.BClassName;
import top.niunaijun.blackreflection.annotation.BStaticMethod;

/** Mirror of android.app.IApplicationThread$Stub (O and later). */
@BClassName("android.app.IApplicationThread$Stub")
public interface IApplicationThreadOreoStubStatic {
    @BStaticMethod
    IInterface asInterface(IBinder binder);
}

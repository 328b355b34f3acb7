/*
 * Declares ServiceManager's static getService, which looks up a system service's binder by its
 * registered name.
 */
package com.zenvolix.mirror.android.os;

import android.os.IBinder;

import top.niunaijun.blackreflection.annotation.BClassName;
import top.niunaijun.blackreflection.annotation.BStaticMethod;

/** Mirror of android.os.ServiceManager: system service binders. */
@BClassName("android.os.ServiceManager")
public interface ServiceManagerStatic {
    @BStaticMethod
    IBinder getService(String name);
}

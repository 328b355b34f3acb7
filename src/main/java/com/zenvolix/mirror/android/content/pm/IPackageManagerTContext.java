/*
 * Declares the same two package-manager queries as IPackageManagerContext, but with long flags,
 * per the class comment; callers pick this form on Android 13 and later.
 */
package com.zenvolix.mirror.android.content.pm;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import top.niunaijun.blackreflection.annotation.BClassName;
import top.niunaijun.blackreflection.annotation.BMethod;

/** Mirror of android.content.pm.IPackageManager: package and application queries (long flags, Android 13 on). */
@BClassName("android.content.pm.IPackageManager")
public interface IPackageManagerTContext {
    @BMethod
    PackageInfo getPackageInfo(String packageName, long flags, int userId);

    @BMethod
    ApplicationInfo getApplicationInfo(String packageName, long flags, int userId);
}

/*
 * Declares IPackageManager's getPackageInfo and getApplicationInfo in the form whose flags are an
 * int. IPackageManagerTContext declares the same queries with long flags, so a caller picks
 * whichever matches the running framework.
 */
package com.zenvolix.mirror.android.content.pm;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import top.niunaijun.blackreflection.annotation.BClassName;
import top.niunaijun.blackreflection.annotation.BMethod;

/** Mirror of android.content.pm.IPackageManager: package and application queries (int flags). */
@BClassName("android.content.pm.IPackageManager")
public interface IPackageManagerContext {
    @BMethod
    PackageInfo getPackageInfo(String packageName, int flags, int userId);

    @BMethod
    ApplicationInfo getApplicationInfo(String packageName, int flags, int userId);
}

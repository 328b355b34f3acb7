package com.zenvolix.mirror.android.content.pm;

import top.niunaijun.blackreflection.annotation.BClassName;
import top.niunaijun.blackreflection.annotation.BField;

/** Mirror of android.content.pm.PackageManager$PackageInfoQuery: the cached package-info query key (long flags). */
@BClassName("android.content.pm.PackageManager$PackageInfoQuery")
public interface PackageManagerPackageInfoQueryTContext {
    @BField
    String packageName();

    @BField
    long flags();

    @BField
    int userId();
}

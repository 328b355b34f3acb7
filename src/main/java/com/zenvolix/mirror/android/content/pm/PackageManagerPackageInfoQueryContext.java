package com.zenvolix.mirror.android.content.pm;

import top.niunaijun.blackreflection.annotation.BClassName;
import top.niunaijun.blackreflection.annotation.BField;

/** Mirror of android.content.pm.PackageManager$PackageInfoQuery: the cached package-info query key (int flags). */
@BClassName("android.content.pm.PackageManager$PackageInfoQuery")
public interface PackageManagerPackageInfoQueryContext {
    @BField
    String packageName();

    @BField
    int flags();

    @BField
    int userId();
}

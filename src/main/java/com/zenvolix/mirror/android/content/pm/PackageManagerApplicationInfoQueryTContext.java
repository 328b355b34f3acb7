package com.zenvolix.mirror.android.content.pm;

import top.niunaijun.blackreflection.annotation.BClassName;
import top.niunaijun.blackreflection.annotation.BField;

/** Mirror of android.content.pm.PackageManager$ApplicationInfoQuery: the cached application-info query key (long flags). */
@BClassName("android.content.pm.PackageManager$ApplicationInfoQuery")
public interface PackageManagerApplicationInfoQueryTContext {
    @BField
    String packageName();

    @BField
    long flags();

    @BField
    int userId();
}

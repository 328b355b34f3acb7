package com.zenvolix.mirror.android.content.pm;

import top.niunaijun.blackreflection.annotation.BClassName;
import top.niunaijun.blackreflection.annotation.BField;

/** Mirror of android.content.pm.PackageManager$ApplicationInfoQuery: the cached application-info query key (int flags). */
@BClassName("android.content.pm.PackageManager$ApplicationInfoQuery")
public interface PackageManagerApplicationInfoQueryContext {
    @BField
    String packageName();

    @BField
    int flags();

    @BField
    int userId();
}

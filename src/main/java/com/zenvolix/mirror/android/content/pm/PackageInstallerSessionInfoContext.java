package com.zenvolix.mirror.android.content.pm;

import top.niunaijun.blackreflection.annotation.BClassName;

/** Mirror of android.content.pm.PackageInstaller$SessionInfo: the fields of a session info. */
@BClassName("android.content.pm.PackageInstaller$SessionInfo")
public interface PackageInstallerSessionInfoContext {
    void _set_active(Object value);

    void _set_appPackageName(Object value);
}

/*
 * Declares the no-argument constructor of PackageInstaller.SessionInfo, so a caller can create an
 * empty session info and then fill its fields elsewhere.
 */
package com.zenvolix.mirror.android.content.pm;

import android.content.pm.PackageInstaller;

import top.niunaijun.blackreflection.annotation.BClassName;
import top.niunaijun.blackreflection.annotation.BConstructor;

/** Mirror of android.content.pm.PackageInstaller$SessionInfo: new session infos. */
@BClassName("android.content.pm.PackageInstaller$SessionInfo")
public interface PackageInstallerSessionInfoStatic {
    @BConstructor
    PackageInstaller.SessionInfo _new();
}

package com.zenvolix.lib.system.server.pm;

/** The package manager's record of one installed package: its parsed package, null until parsed. */
public final class FPackageSettings {
    public FPackage pkg;

    public FPackageSettings() {
    }

    public FPackageSettings(FPackage pkg) {
        this.pkg = pkg;
    }
}

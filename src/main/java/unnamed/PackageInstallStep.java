package unnamed;

import com.zenvolix.lib.common.pm.InstallOption;
import com.zenvolix.lib.system.server.pm.FPackageSettings;

/**
 * The install step that resets a package's data directories for a user; returns 0 on success.
 */
public interface PackageInstallStep {
    int cleanupPackageData(FPackageSettings ps, InstallOption option, int userId);
}

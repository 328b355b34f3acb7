package unnamed;

import com.zenvolix.lib.common.pm.InstallOption;
import com.zenvolix.lib.system.server.pm.FPackageSettings;

/**
 * One step of installing a package for a user; returns 0 on success.
 */
public interface InstallStep {
    int prepareCacheDirs(FPackageSettings ps, InstallOption option, int userId);
}

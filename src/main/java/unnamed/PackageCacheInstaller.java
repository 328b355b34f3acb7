/*
 * Install step that makes sure a package has a cache directory under its internal data directory
 * and under its external data directory for the given user, then reports 0.
 */
package unnamed;

import com.zenvolix.lib.common.pm.InstallOption;
import com.zenvolix.lib.system.server.pm.FPackage;
import com.zenvolix.lib.system.server.pm.FPackageSettings;

import java.io.File;
import kotlin.jvm.internal.Intrinsics;

public final class PackageCacheInstaller implements InstallStep {
   @Override
   public final int prepareCacheDirs(FPackageSettings ps, InstallOption option, int userId) {
      Intrinsics.checkNotNullParameter(ps, "ps");
      Intrinsics.checkNotNullParameter(option, "option");
      FPackage pkg = ps.pkg;
      // The settings must carry a package; a null pkg fails here with an exception before any
      // directory is touched.
      Intrinsics.checkNotNull(pkg);
      String packageName = pkg.packageName;
      Intrinsics.checkNotNullExpressionValue(packageName, "ps.pkg!!.packageName");
      File dataDir = StorageDirs.getDataDir(userId, packageName);
      File dataCacheDir = new File(dataDir, "cache");
      IoUtils.ensureDirectory(dataCacheDir);
      File externalDataDir = StorageDirs.getExternalDataDir(userId, packageName);
      IoUtils.ensureDirectory(new File(externalDataDir, "cache"));
      return 0;
   }
}

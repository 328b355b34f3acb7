package unnamed;

import com.zenvolix.lib.common.pm.InstallOption;
import com.zenvolix.lib.system.server.pm.FPackage;
import com.zenvolix.lib.system.server.pm.FPackageSettings;

import java.io.File;

public final class PackageCacheInstaller implements InstallStep {
   /**
    * Creates a "cache" folder in both the internal and the external data directory of the package
    * for this user. It always returns 0 and fails if ps.pkg is null.
    */
   @Override
   public final int prepareCacheDirs(FPackageSettings ps, InstallOption option, int userId) {
      NullChecks.checkNotNullParameter(ps, "ps");
      NullChecks.checkNotNullParameter(option, "option");
      FPackage pkg = ps.pkg;
      NullChecks.checkNotNull(pkg);
      String packageName = pkg.packageName;
      NullChecks.checkNotNullExpressionValue(packageName, "ps.pkg!!.packageName");
      FileUtils4 fileUtils = FileUtils4.INSTANCE;
      StorageDirs.INSTANCE.getClass();
      File dataDir = StorageDirs.getDataDir(userId, packageName);
      File dataCacheDir = new File(dataDir, "cache");
      fileUtils.getClass();
      FileUtils4.prepareDir(dataCacheDir);
      File externalDataDir = StorageDirs.getExternalDataDir(userId, packageName);
      FileUtils4.prepareDir(new File(externalDataDir, "cache"));
      return 0;
   }
}

package unnamed;

import com.zenvolix.lib.common.pm.InstallOption;
import com.zenvolix.lib.system.server.pm.FPackage;
import com.zenvolix.lib.system.server.pm.FPackageSettings;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class PackageDataCleaner implements PackageInstallStep {
   @Override
   public final int cleanupPackageData(FPackageSettings ps, InstallOption option, int userId) {
      Intrinsics.checkNotNullParameter(ps, "ps");
      Intrinsics.checkNotNullParameter(option, "option");
      FPackage pkg = ps.pkg;
      Intrinsics.checkNotNull(pkg);
      String packageName = pkg.packageName;
      Intrinsics.checkNotNullExpressionValue(packageName, "ps.pkg!!.packageName");
      File dataDir = StorageDirs.getDataDir(userId, packageName);
      File libDir = new File(dataDir, "lib");
      if (libDir.isDirectory()) {
         // symlinked directories lose only the link, not the contents of their target
         boolean libIsSymlink = false;

         try {
            File resolved;
            if (libDir.getParent() == null) {
               resolved = libDir;
            } else {
               File canonicalParent = libDir.getParentFile().getCanonicalFile();
               String name = libDir.getName();
               resolved = new File(canonicalParent, name);
            }

            // After the parent is resolved, a canonical path that differs from the absolute path
            // marks a link. Errors leave the flag false, so the entry is treated as a real
            // directory.
            libIsSymlink = !Intrinsics.areEqual(resolved.getCanonicalFile(), resolved.getAbsoluteFile());
         } catch (Exception e) {
         }

         // Only two levels are walked here, and entries one level below each child directory are
         // passed to DirectoryCleaner.applyToChild.
         if (!libIsSymlink) {
            String[] names = libDir.list();
            if (names != null) {
               int count = names.length;

               for(int index = 0; index < count; ++index) {
                  String name = names[index];
                  File child = new File(libDir, name);
                  if (child.isDirectory()) {
                     boolean childIsSymlink = false;

                     try {
                        File resolved;
                        if (child.getParent() == null) {
                           resolved = child;
                        } else {
                           File canonicalParent = child.getParentFile().getCanonicalFile();
                           String childName = child.getName();
                           resolved = new File(canonicalParent, childName);
                        }

                        childIsSymlink = !Intrinsics.areEqual(resolved.getCanonicalFile(), resolved.getAbsoluteFile());
                     } catch (Exception e) {
                     }

                     if (!childIsSymlink) {
                        String[] childNames = child.list();
                        if (childNames != null) {
                           int childCount = childNames.length;

                           for(int childIndex = 0; childIndex < childCount; ++childIndex) {
                              String childName = childNames[childIndex];
                              DirectoryCleaner.applyToChild(child, childName, IoUtils.INSTANCE);
                           }
                        }
                     }
                  }

                  // Files and links are deleted directly. A real directory is deleted after its
                  // entries are processed, and File.delete just returns false if it is still
                  // non-empty.
                  child.delete();
               }
            }
         }
      }

      // Runs even when lib is missing or a link, and deleting a link leaves its target untouched.
      libDir.delete();
      // Directories are recreated after cleanup so the package starts with the usual layout.
      IoUtils.ensureDirectory(StorageDirs.getDataDir(userId, packageName));
      File dir = StorageDirs.getDataDir(userId, packageName);
      IoUtils.ensureDirectory(new File(dir, "cache"));
      dir = StorageDirs.getDataDir(userId, packageName);
      IoUtils.ensureDirectory(new File(dir, "files"));
      dir = StorageDirs.getDataDir(userId, packageName);
      IoUtils.ensureDirectory(new File(dir, "databases"));
      IoUtils.ensureDirectory(StorageDirs.getUserPackageDir(userId, packageName));
      dir = StorageDirs.getExternalDataDir(userId, packageName);
      IoUtils.ensureDirectory(new File(dir, "cache"));
      dir = StorageDirs.getExternalDataDir(userId, packageName);
      IoUtils.ensureDirectory(new File(dir, "files"));
      return 0;
   }
}

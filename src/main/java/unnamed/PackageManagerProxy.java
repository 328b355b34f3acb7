/*
 * Answers package queries for a user space by asking FCore for install state and package info, and
 * the host's PackageManager for everything else. Host results are then filtered to packages
 * installed in that user, so a package the host has but the space lacks resolves to null or is
 * dropped. A single shared instance serves all callers.
 */
package unnamed;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.os.UserHandle;

import com.zenvolix.lib.FCore;

import java.util.ArrayList;
import java.util.List;

/**
 * The engine's package manager: answers for the packages installed in a user space (FCore's
 * records), reading them through the host's PackageManager.
 */
public class PackageManagerProxy {
   private static final PackageManagerProxy INSTANCE = new PackageManagerProxy();

   public static PackageManagerProxy get() {
      return INSTANCE;
   }

   public static UserManagerService getUserManager() {
      return UserManagerService.INSTANCE;
   }

   public static HookManagerService getHookService() {
      return HookManagerService.INSTANCE;
   }

   /**
    * Fetched from FCore on every call rather than cached.
    */
   final PackageManager pm() {
      return FCore.get().getPackageManager();
   }

   /**
    * A null package name counts as not installed, which is how inSpace drops results with no
    * package.
    */
   public boolean isInstalled(int userId, String packageName) {
      return packageName != null && FCore.get().isInstalled(packageName, userId);
   }

   /** The app id of a package the host has; -1 for one known only from its APK file. */
   public int getAppId(String packageName) {
      try {
         // Example: a host uid of 1010123 with PER_USER_RANGE 100000 gives app id 10123.
         return pm().getApplicationInfo(packageName, 0).uid % UserHandle.PER_USER_RANGE;
      } catch (PackageManager.NameNotFoundException e) {
         return -1;
      }
   }

   public PackageInfo getPackageInfo(String packageName, int flags, int userId) {
      try {
         // Flags and user id go to FCore; a missing package comes back as null.
         return FCore.get().getPackageInfo(packageName, flags, userId);
      } catch (PackageManager.NameNotFoundException e) {
         return null;
      }
   }

   public ApplicationInfo getApplicationInfo(String packageName, int flags, int userId) {
      PackageInfo info = getPackageInfo(packageName, flags, userId);
      return info == null ? null : info.applicationInfo;
   }

   public String[] getPackagesForUid(int uid, int userId) {
      ArrayList<String> packages = new ArrayList<>();
      // The host's packages for the uid, narrowed to those installed in userId's space; the result
      // is an empty array, not null, when none are.
      String[] all = pm().getPackagesForUid(uid);
      if (all != null) {
         for (String pkg : all) {
            if (isInstalled(userId, pkg)) packages.add(pkg);
         }
      }
      return packages.toArray(new String[0]);
   }

   public ResolveInfo resolveService(Intent intent, int flags, String resolvedType, int userId) {
      // First surviving match in the host's order, or null when the space has none.
      List<ResolveInfo> list = inSpace(pm().queryIntentServices(intent, flags), userId);
      return list.isEmpty() ? null : list.get(0);
   }

   public ProviderInfo resolveContentProvider(int flags, int userId, String authority) {
      ProviderInfo info = pm().resolveContentProvider(authority, flags);
      // The host resolves the authority; the answer counts only if its package is installed in
      // this space.
      return info != null && isInstalled(userId, info.packageName) ? info : null;
   }

   public ProviderInfo resolveProviderInfo(int flags, int userId, String authority) {
      return resolveContentProvider(flags, userId, authority);
   }

   /** Only the matches whose package is installed in userId's space. */
   final List<ResolveInfo> inSpace(List<ResolveInfo> list, int userId) {
      ArrayList<ResolveInfo> result = new ArrayList<>();
      for (ResolveInfo info : list) {
         // The activity's package is preferred, then the service's; a match with neither gives
         // null and is dropped.
         String pkg = info.activityInfo != null ? info.activityInfo.packageName
               : info.serviceInfo != null ? info.serviceInfo.packageName : null;
         if (isInstalled(userId, pkg)) result.add(info);
      }
      return result;
   }
}

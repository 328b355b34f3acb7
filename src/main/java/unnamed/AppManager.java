/*
 * Answers package questions for the engine: installation checks go to FCore, activity queries go
 * to the package manager proxy and pass through inSpace with the user id, and stopAll kills host
 * processes by name.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Process;

import com.zenvolix.lib.FCore;

import java.util.List;

/** The engine's package manager as the proxies ask it: the user spaces' packages and activities. */
public final class AppManager extends PackageManagerProxy {
   private static final AppManager INSTANCE = new AppManager();

   public static AppManager get() {
      return INSTANCE;
   }

   public static PackageManagerProxy getPackageManager() {
      return PackageManagerProxy.get();
   }

   public boolean isInstalled(String packageName) {
      return FCore.get().isInstalled(packageName);
   }

   public List<ResolveInfo> queryIntentActivities(Intent intent, int flags, String resolvedType, int userId) {
      // resolvedType is not passed on, so only the intent and flags shape the query.
      return inSpace(pm().queryIntentActivities(intent, flags), userId);
   }

   public ResolveInfo resolveActivity(Intent intent, int flags, String resolvedType, int userId) {
      List<ResolveInfo> list = queryIntentActivities(intent, flags, resolvedType, userId);
      // The first match counts as the resolution, with no chooser; an empty list gives null.
      return list.isEmpty() ? null : list.get(0);
   }

   /** Ends every process the apps run in (the host's ":sc<n>" processes). */
   public void stopAll() {
      ActivityManager am = (ActivityManager) FCore.Companion.getContext().getSystemService(Context.ACTIVITY_SERVICE);
      List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
      // getRunningAppProcesses can return null, and then nothing is killed.
      if (processes == null) return;
      for (ActivityManager.RunningAppProcessInfo info : processes) {
         // Example: with host com.x, com.x:sc0 and com.x:sc12 match, but com.x and com.x:ui do
         // not.
         if (info.processName.startsWith(FCore.getHostPkg() + ":sc")) {
            Process.killProcess(info.pid);
         }
      }
   }
}

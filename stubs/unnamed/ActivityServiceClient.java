// Stand-in for the engine's activity service client: on a device it starts activities in the apps'
// virtual processes and keeps their records; here a start is handed to the host as it is, and no
// virtual activity records exist (no task, no caller).
package unnamed;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import com.zenvolix.lib.FCore;

import java.util.ArrayList;
import java.util.List;

public final class ActivityServiceClient {
   private static final ActivityServiceClient INSTANCE = new ActivityServiceClient();

   public static ActivityServiceClient get() {
      return INSTANCE;
   }

   public static ActivityService getActivityService() {
      return ActivityService.INSTANCE;
   }

   public void startActivity(int userId, Intent intent) {
      FCore.Companion.getContext().startActivity(new Intent(intent).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
   }

   public int startActivity(int userId, Intent intent, String resolvedType, IBinder resultTo, String resultWho,
                            int requestCode, int flags, Bundle options) {
      startActivity(userId, intent);
      return 0;
   }

   public int startActivities(int userId, Intent[] intents, String[] resolvedTypes, IBinder resultTo, Bundle options) {
      if (intents != null) {
         for (Intent intent : intents) startActivity(userId, intent);
      }
      return 0;
   }

   public void preloadApplication(String packageName, String processName, int userId) {
      Logger2.v("ActivityServiceClient", "preload " + packageName + " (" + processName + ") needs a virtual process");
   }

   public void onActivityResumed(IBinder token) {
   }

   public void onActivityPaused(IBinder token) {
   }

   public void onActivityDestroyed(IBinder token) {
   }

   public void onFinishActivity(IBinder token) {
   }

   public void onPackageStopped(int userId, String packageName) {
   }

   public int getTaskForActivity(IBinder token, boolean onlyRoot, int userId) {
      return -1;
   }

   public List<ActivityManager.RunningTaskInfo> getTasks(int maxNum, int userId, String packageName) {
      return new ArrayList<>();
   }

   public String getCallingPackage(IBinder token, int userId) {
      return null;
   }

   public ComponentName getCallingActivity(IBinder token, int userId) {
      return null;
   }

   /** The apps run as themselves on the host, so their components stay as they are. */
   public ComponentName getAutoFillComponent(int userId, ComponentName component) {
      return component;
   }
}

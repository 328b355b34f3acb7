package unnamed;

import com.zenvolix.lib.FCore;
import com.zenvolix.lib.abs.ISystemService;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicBoolean;

public final class SystemServiceManager {
   public static final SystemServiceManager INSTANCE = new SystemServiceManager();
   public static final AtomicBoolean initialized = new AtomicBoolean(false);
   public final ArrayList services = new ArrayList();

   public final void init() {
      // getAndSet makes setup run once per process even with repeated or concurrent calls, and the
      // flag stays set if a later step throws.
      if (!initialized.getAndSet(true)) {
         File baseDir = StorageDirs.baseDir;
         // Directories are created before any service is registered or notified.
         IoUtils.ensureDirectory(baseDir);
         File extraDir = StorageDirs.extraDir;
         IoUtils.ensureDirectory(extraDir);
         IoUtils.ensureDirectory(StorageDirs.getSystemDir());
         IoUtils.ensureDirectory(new File(baseDir, "cache"));
         IoUtils.ensureDirectory(new File(baseDir, "proc"));
         // A server process registers the full list in this order, and both callbacks below follow
         // the same order.
         if (FCore.Companion.isServer()) {
            services.add(PackageManagerProxy.getUserManager());
            services.add(PackageManagerProxy.getHookService());
            services.add(ActivityServiceClient.getActivityService());
            services.add(CoreSystemService.INSTANCE);
            services.add(AuxSystemService.INSTANCE);
            services.add((FProcessManager) ProcessManager.getInstance());
            services.add(NotificationChannelService.instance);
            services.add(AccountManagerService.INSTANCE);
            services.add(DeviceManagerHolder.getService());
            services.add(NetworkMonitorService.INSTANCE);
            services.add(VirtualJobScheduler.INSTANCE);
            services.add((SystemMonitorService) CoroutineUtils.getSystemMonitorBinder());
         }

         // If both checks hold, the hook service is added a second time and gets each callback
         // twice.
         if (FCore.Companion.isClient()) {
            services.add(PackageManagerProxy.getHookService());
         }

         // Every service gets systemReady before any service gets systemStarted.
         Iterator iterator = services.iterator();

         ISystemService service;
         while(iterator.hasNext()) {
            service = (ISystemService)iterator.next();
            service.systemReady();
         }

         iterator = services.iterator();

         while(iterator.hasNext()) {
            service = (ISystemService)iterator.next();
            service.systemStarted();
         }

      }
   }
}

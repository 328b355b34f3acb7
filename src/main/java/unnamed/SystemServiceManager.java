package unnamed;

import com.zenvolix.lib.FCore;
import com.zenvolix.lib.abs.ISystemService;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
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
         StorageDirs storageDirs = StorageDirs.INSTANCE;
         File baseDir = StorageDirs.baseDir;
         // Directories are created before any service is registered or notified.
         IoUtils.ensureDirectory(baseDir);
         File extraDir = StorageDirs.extraDir;
         kotlin.jvm.internal.Intrinsics.checkNotNull(extraDir);
         IoUtils.ensureDirectory(extraDir);
         storageDirs.getClass();
         IoUtils.ensureDirectory(StorageDirs.getSystemDir());
         IoUtils.ensureDirectory(new File(baseDir, "cache"));
         IoUtils.ensureDirectory(new File(baseDir, "proc"));
         FCore.Companion companion = FCore.Companion;
         boolean server = companion.isServer();
         ArrayList services = this.services;
         // A server process registers the full list in this order, and both callbacks below follow
         // the same order.
         if (server) {
            // the static reads load each service class before it is registered
            int userManagerFlag = UserManagerService.flag;
            services.add((UserManagerService) PackageManagerProxy.getUserManager());
            HookKt hooks = HookManagerService.hooks;
            services.add((HookManagerService) PackageManagerProxy.getHookService());
            ActivityStore store = ActivityService.store;
            services.add((ActivityService) ActivityServiceClient.getActivityService());
            services.add(CoreSystemService.INSTANCE);
            services.add(AuxSystemService.INSTANCE);
            int processManagerFlag = FProcessManager.flag;
            services.add((FProcessManager) ProcessManager.getInstance());
            services.add(NotificationChannelService.instance);
            services.add(AccountManagerService.INSTANCE);
            HashMap cache = DeviceManagerKt.cache;
            services.add((ISystemService) DeviceManagerKt.getService());
            services.add(NetworkMonitorService.INSTANCE);
            services.add(VirtualJobScheduler.INSTANCE);
            int systemMonitorFlag = SystemMonitorService.flag;
            services.add((SystemMonitorService) CoroutineUtils.getSystemMonitorBinder());
         }

         // If both checks hold, the hook service is added a second time and gets each callback
         // twice.
         if (companion.isClient()) {
            HookKt hooks = HookManagerService.hooks;
            services.add((HookManagerService) PackageManagerProxy.getHookService());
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

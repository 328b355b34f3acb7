// Stand-in holder of the engine's device service (the per-space device identities a device's
// virtual processes read).
package unnamed;

import com.zenvolix.lib.abs.ISystemService;

public final class DeviceManagerHolder {
   private static DeviceManagerService service;

   public static synchronized ISystemService getService() {
      if (service == null) service = new DeviceManagerService();
      return service;
   }
}

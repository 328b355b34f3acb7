// Stand-in for the engine's system monitor of its server process: the apps in virtual processes
// report data changes to it; here the reports are logged.
package unnamed;

import android.os.Binder;
import android.os.IBinder;

import com.zenvolix.lib.abs.ISystemService;

public final class SystemMonitorService extends Binder implements ISystemMonitor, ISystemService {
   public static ISystemMonitor instance;

   public void onDataChanged(String service, String message) {
      Logger2.v("SystemMonitorService", "onDataChanged: " + service + ", " + message);
   }

   public void reportEvent(String event, String detail) {
      onDataChanged(event, detail);
   }

   @Override
   public IBinder asBinder() {
      return this;
   }

   @Override
   public void systemReady() {
   }

   @Override
   public void systemStarted() {
   }
}

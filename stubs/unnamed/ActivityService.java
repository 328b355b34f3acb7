// Stand-in for the engine's activity service of its server process (activity records of apps run in
// virtual processes, a device-only part): nothing to start here.
package unnamed;

import com.zenvolix.lib.abs.ISystemService;

public final class ActivityService implements ISystemService {
   public static final ActivityService INSTANCE = new ActivityService();

   @Override
   public void systemReady() {
   }

   @Override
   public void systemStarted() {
   }
}

// Stand-in for the engine's core system service of its server process; its work is in the virtual processes a device runs: nothing to start here.
package unnamed;

import com.zenvolix.lib.abs.ISystemService;

public final class CoreSystemService implements ISystemService {
   public static final CoreSystemService INSTANCE = new CoreSystemService();

   @Override
   public void systemReady() {
   }

   @Override
   public void systemStarted() {
   }
}

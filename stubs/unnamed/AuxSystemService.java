// Stand-in for the engine's second system service of its server process; its work is in the virtual processes a device runs: nothing to start here.
package unnamed;

import com.zenvolix.lib.abs.ISystemService;

public final class AuxSystemService implements ISystemService {
   public static final AuxSystemService INSTANCE = new AuxSystemService();

   @Override
   public void systemReady() {
   }

   @Override
   public void systemStarted() {
   }
}

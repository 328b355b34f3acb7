// Stand-in for the engine's user-space service (the spaces themselves are FCore's records); its work is in the virtual processes a device runs: nothing to start here.
package unnamed;

import com.zenvolix.lib.abs.ISystemService;

public final class UserManagerService implements ISystemService {
   public static final UserManagerService INSTANCE = new UserManagerService();

   @Override
   public void systemReady() {
   }

   @Override
   public void systemStarted() {
   }
}

package unnamed;

import com.zenvolix.lib.abs.ISystemService;

/** The hooks' system service, in the server and in every app process: HookRegistry's proxy list. */
public final class HookManagerService implements ISystemService {
   public static final HookProxies hooks = new HookProxies();
   public static final HookManagerService INSTANCE = new HookManagerService();

   @Override
   public void systemReady() {
      Logger2.v("HookManagerService", "proxies: " + hooks.proxyClasses.size());
   }

   @Override
   public void systemStarted() {
   }
}

package unnamed;

import android.util.ArrayMap;

/** The service names HookRegistry registers, each with its proxy class. */
public final class HookProxies {
   public final ArrayMap<String, Class<?>> proxyClasses = HookRegistry.Companion.getProxyClasses();
}

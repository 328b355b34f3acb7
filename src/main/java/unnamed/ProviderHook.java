package unnamed;

import com.zenvolix.lib.abs.FHook;

/**
 * Hook of the virtual app's content-provider calls. Providers of other virtual processes are reached
 * through FIActivityManager's getContentProvider hook; nothing more to install in this process.
 */
public final class ProviderHook implements FHook {
    public static final ProviderHook instance = new ProviderHook();

    @Override
    public void setup() {
        Logger2.v("ProviderHook", "setup");
    }
}

package unnamed;

import com.zenvolix.lib.system.server.pm.FPackageSettings;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Package-manager state the broadcast side works from: the installed packages' settings by name and
 * the broadcast managers registering their receivers. A package-manager change (message = package
 * name) registers that package's receivers again with every manager.
 */
public final class BroadcastRegistry {
    public static AppSettings settings;
    public final HashSet<BroadcastManager> managers = new HashSet<>();
    public final HashMap<String, FPackageSettings> packageSettings = new HashMap<>();

    public final void onPackageManagerChanged(String packageName) {
        FPackageSettings ps = packageSettings.get(packageName);
        if (ps == null || ps.pkg == null) {
            return;
        }
        for (BroadcastManager manager : managers) {
            BroadcastManager.registerPackage(manager, ps.pkg);
        }
    }
}

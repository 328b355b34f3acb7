package unnamed;

import com.zenvolix.lib.system.server.pm.FPackage;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Keeps the static receivers of each virtual package, by package name, for broadcast dispatch;
 * ReceiverCountTask registers every package off the main thread.
 */
public final class BroadcastManager {
    public final BroadcastRegistry registry;
    public final HashMap<String, ArrayList<FPackage.Activity>> receivers = new HashMap<>();

    public BroadcastManager(BroadcastRegistry registry) {
        this.registry = registry;
    }

    public static void registerPackage(BroadcastManager manager, FPackage fPackage) {
        synchronized (manager.receivers) {
            manager.receivers.put(fPackage.packageName, new ArrayList<>(fPackage.receivers));
        }
    }
}

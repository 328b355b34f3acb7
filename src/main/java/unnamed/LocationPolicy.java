package unnamed;

import android.os.IBinder;
import android.os.RemoteException;

import com.zenvolix.lib.FCore;
import com.zenvolix.lib.common.location.FLocation;

import java.util.HashMap;

/**
 * The location hooks' view of the engine's location service: whether a user's package gets the
 * location the engine sets for it, and that location. Locations handed out are kept per user and
 * package, so getCachedLocation answers without a binder call. Without the service nothing is
 * allowed, and the apps see the device's real location.
 */
public final class LocationPolicy {
    public static final String SERVICE_NAME = "location_manager";
    private static final LocationPolicy INSTANCE = new LocationPolicy();

    private final HashMap<String, FLocation> cache = new HashMap<>();
    private ILocationManagerService service;

    public static LocationPolicy getInstance() {
        return INSTANCE;
    }

    private static String key(int userId, String packageName) {
        return userId + "/" + packageName;
    }

    /** The service's binder, asked for again once the one held has died; null when the server has none. */
    public synchronized ILocationManagerService getService() {
        if (service != null && service.asBinder() != null && service.asBinder().isBinderAlive()) {
            return service;
        }
        IBinder binder = FCore.get().getService(SERVICE_NAME);
        service = LocationManagerStub.asInterface(binder);
        return service;
    }

    /** True when the engine answers location calls for this user's package instead of the device. */
    public boolean isLocationAllowed(int userId, String packageName) {
        ILocationManagerService s = getService();
        if (s == null) {
            return false;
        }
        try {
            return s.isProviderEnabled(userId, packageName);
        } catch (RemoteException e) {
            return false;
        }
    }

    /** The location set for this user's package (null when none is), remembered for getCachedLocation. */
    public FLocation getLocation(int userId, String packageName) {
        ILocationManagerService s = getService();
        FLocation location = null;
        if (s != null) {
            try {
                location = s.getLastLocation(userId, packageName);
            } catch (RemoteException e) {
                location = null;
            }
        }
        synchronized (cache) {
            if (location == null) {
                cache.remove(key(userId, packageName));
            } else {
                cache.put(key(userId, packageName), location);
            }
        }
        return location;
    }

    /** The location last handed to this user's package by getLocation, or null. */
    public FLocation getCachedLocation(int userId, String packageName) {
        synchronized (cache) {
            return cache.get(key(userId, packageName));
        }
    }
}

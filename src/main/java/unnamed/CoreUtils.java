/*
 * Gives every caller in this process the same permission service, which keeps one FPermission
 * record per user and package in a plain in-memory map that is lost with the process.
 * checkPermission goes through getPermission, so asking about a pair for the first time also
 * creates and stores an empty record for it.
 */
package unnamed;

import android.os.IBinder;

import com.zenvolix.lib.common.FPermission;

import java.util.HashMap;

/** The engine's shared service handles, here the permission manager of the virtual apps. */
public final class CoreUtils {
    private static final LocalPermissionService permissionService = new LocalPermissionService();

    public static IPermissionService getPermissionManager() {
        return permissionService;
    }

    /** Per user and package FPermission records, kept in this process. */
    static final class LocalPermissionService implements IPermissionService {
        /**
         * Keyed by userId + "/" + packageName, so user 0 and package pkg.a give "0/pkg.a";
         * getPermission and setPermission must build the key the same way.
         */
        private final HashMap<String, FPermission> records = new HashMap<>();

        @Override
        public IBinder asBinder() {
            // No binder stands behind this local object, so callers get null here.
            return null;
        }

        @Override
        public int checkPermission(int userId, String packageName, String permission) {
            // Never meets a null record, because getPermission creates one on a miss.
            return getPermission(userId, packageName).checkPermission(permission);
        }

        @Override
        public synchronized FPermission getPermission(int userId, String packageName) {
            String key = userId + "/" + packageName;
            FPermission record = records.get(key);
            if (record == null) {
                record = new FPermission(packageName);
                records.put(key, record);
            }
            return record;
        }

        @Override
        public synchronized void setPermission(int userId, String packageName, FPermission permission) {
            // Replaces any record for the pair, including one that getPermission created; a stored
            // null is replaced by a new record on the next getPermission.
            records.put(userId + "/" + packageName, permission);
        }
    }
}

/*
 * Keeps the set of package names with a live process record, recomputed one package at a time by
 * refresh; the scan holds the record store's lock and the update holds the set's own monitor.
 */
package unnamed;

import com.zenvolix.lib.common.ProcessRecord;

import java.util.HashSet;

/**
 * Which packages have a live virtual process; refresh reads it again from the process records.
 */
public final class PackageStateService {
    private static final PackageStateService sService = new PackageStateService();
    public final HashSet<String> running = new HashSet<>();

    public static PackageStateService get() {
        return sService;
    }

    public void refresh(String packageName) {
        boolean alive = false;
        synchronized (ProcessRecordStore.records) {
            for (ProcessRecord record : ProcessRecordStore.getRecords()) {
                // Scans every record with no early exit; a null packageName throws here once any
                // record exists.
                alive |= packageName.equals(record.getPackageName());
            }
        }
        // Writes to the public set happen under its own monitor.
        synchronized (running) {
            if (alive) {
                running.add(packageName);
            } else {
                running.remove(packageName);
            }
        }
    }
}

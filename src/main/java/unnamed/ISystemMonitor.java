package unnamed;

import android.os.IInterface;

/**
 * Binder interface "com.zenvolix.lib.system.server.ISystemMonitor": one call (transaction 1) that
 * tells the monitor a system service's data changed.
 */
public interface ISystemMonitor extends IInterface {
    void onDataChanged(String service, String message);
}

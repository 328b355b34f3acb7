package unnamed;

import android.os.RemoteException;

/**
 * A monitor registered with FProcessManager (IProcessMonitor): told when a virtual process starts and dies.
 */
public interface DeathListener {
    void onProcessStarted(int userId, String packageName, String processName) throws RemoteException;

    void onProcessDied(int userId, String packageName, String processName) throws RemoteException;
}

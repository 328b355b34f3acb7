/*
 * Reaches the process service through a lazily created FProcessManager singleton kept in its
 * companion. Every call goes through getInstance, so the first caller creates it.
 */
package unnamed;

import android.os.RemoteException;

import com.zenvolix.lib.common.ProcessRecord;

/**
 * Client of IFProcessManagerService. The server side (FProcessManager) runs in this process, so calls
 * go to it directly.
 */
public final class ProcessManager {
    private static final ProcessManager sManager = new ProcessManager();

    public static ProcessManager get() {
        return sManager;
    }

    /**
     * Synchronized on the class so concurrent first calls create only one instance.
     */
    public static synchronized IProcessService getInstance() {
        if (FProcessManager.Companion.getSInstance() == null) {
            FProcessManager.Companion.setSInstance(new FProcessManager());
        }
        return FProcessManager.Companion.getSInstance();
    }

    public ProcessRecord findProcess(int pid) {
        // Returns whatever the service holds for the pid, which may be null.
        return getInstance().getProcessRecord(pid);
    }

    public ProcessRecord findProcess(int userId, String packageName, String processName) {
        return getInstance().findProcessRecord(userId, packageName, processName);
    }

    public void stopPackage(int userId, String packageName) {
        try {
            // A RemoteException is printed and swallowed, so the caller cannot tell that the stop
            // failed.
            getInstance().stopProcess(userId, packageName);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}

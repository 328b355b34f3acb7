/*
 * Sends process start and death notices to a monitor by writing the interface token, user id,
 * package and process name into a parcel. The parcel then goes out as a one-way transaction, with
 * code 1 for a start and code 2 for a death.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client side of a remote IProcessMonitor: each call is one transaction on the monitor's binder.
 */
public final class ProcessMonitorProxy implements DeathListener {
    /**
     * Must be set before any call; a null binder throws a NullPointerException inside call.
     */
    public IBinder binder;

    @Override
    public void onProcessStarted(int userId, String packageName, String processName) throws RemoteException {
        call(1, userId, packageName, processName);
    }

    @Override
    public void onProcessDied(int userId, String packageName, String processName) throws RemoteException {
        call(2, userId, packageName, processName);
    }

    private void call(int code, int userId, String packageName, String processName) throws RemoteException {
        Parcel data = Parcel.obtain();
        try {
            // The token and the write order must match the order the receiving stub reads them in.
            data.writeInterfaceToken("com.zenvolix.lib.system.server.IProcessMonitor");
            data.writeInt(userId);
            data.writeString(packageName);
            data.writeString(processName);
            // One-way with no reply parcel, so the call returns without waiting for the monitor.
            binder.transact(code, data, null, IBinder.FLAG_ONEWAY);
        } finally {
            // Recycled in finally so the parcel returns to the pool even if transact throws.
            data.recycle();
        }
    }
}

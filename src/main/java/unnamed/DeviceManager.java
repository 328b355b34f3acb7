package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

import com.zenvolix.lib.common.FDevice;

/** The engine's device service (IFDeviceManagerService): the device identity each user space shows its apps. */
public interface DeviceManager extends IInterface {
    void setDeviceEnabled(int userId, boolean enabled) throws RemoteException;

    FDevice getDevice(int userId) throws RemoteException;

    FDevice getDefaultDevice() throws RemoteException;

    void updateDevice(int userId, FDevice device) throws RemoteException;
}

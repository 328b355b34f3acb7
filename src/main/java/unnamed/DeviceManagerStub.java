/*
 * Server side of a Binder interface for device management. onTransact answers the descriptor
 * query, then handles codes 1 to 4. For each it checks the descriptor, unmarshals the arguments,
 * calls the matching method on this object cast to DeviceManagerService, and writes a no-exception
 * header plus any result. Any other code falls through to Binder's default handling. Because of
 * the casts, the concrete object must be a DeviceManagerService.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.zenvolix.lib.common.FDevice;

public abstract class DeviceManagerStub extends Binder implements DeviceManager {
    private static final String DESCRIPTOR = "com.zenvolix.lib.system.server.device.IFDeviceManagerService";
    public static final int VERSION = 0;

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // INTERFACE_TRANSACTION is answered with the descriptor without
        // enforceInterface.
        if (code != INTERFACE_TRANSACTION) {
            // Code 1 reads a user id and an int flag, where any non-zero value means enabled, and
            // calls setDeviceEnabled.
            if (code != 1) {
                if (code != 2) {
                    if (code != 3) {
                        // Code 4 reads a user id, then a presence int. Only when that int is
                        // non-zero does an FDevice follow in the parcel. Otherwise updateDevice
                        // receives null.
                        if (code != 4) {
                            return super.onTransact(code, data, reply, flags);
                        }
                        data.enforceInterface(DESCRIPTOR);
                        int userId = data.readInt();
                        FDevice device = data.readInt() != 0 ? FDevice.CREATOR.createFromParcel(data) : null;
                        ((DeviceManagerService) this).updateDevice(userId, device);
                        reply.writeNoException();
                        return true;
                    }
                    // Code 3 takes no arguments and returns the default device.
                    data.enforceInterface(DESCRIPTOR);
                    FDevice device = ((DeviceManagerService) this).getDefaultDevice();
                    reply.writeNoException();
                    // The leading 1 is the non-null marker a proxy reads before unparcelling the
                    // FDevice.
                    reply.writeInt(1);
                    device.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    return true;
                }
                // Code 2 reads a user id and returns that user's device, in the same
                // marker-plus-parcel form as code 3.
                data.enforceInterface(DESCRIPTOR);
                int userId = data.readInt();
                FDevice device = ((DeviceManagerService) this).getDevice(userId);
                reply.writeNoException();
                reply.writeInt(1);
                device.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                return true;
            }
            data.enforceInterface(DESCRIPTOR);
            int userId = data.readInt();
            boolean enabled = data.readInt() != 0;
            ((DeviceManagerService) this).setDeviceEnabled(userId, enabled);
            reply.writeNoException();
            return true;
        }
        reply.writeString(DESCRIPTOR);
        return true;
    }
}

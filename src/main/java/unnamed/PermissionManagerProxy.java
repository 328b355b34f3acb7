/*
 * Client-side Binder proxy for a permission manager service. Each method writes the same interface
 * token and its arguments into a pooled Parcel, calls transact on the remote binder with a fixed
 * code, and reads the reply. Codes 1, 2 and 3 select set, check and get, so they must match the
 * service's dispatcher. The remote field must be set before any call.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.zenvolix.lib.common.FPermission;

public final class PermissionManagerProxy implements IPermissionService {
    public IBinder remote;

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    @Override
    public final int checkPermission(int userId, String packageName, String permission) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            // The receiving stub checks this token, and everything written after it must follow
            // the order in which the service reads its arguments.
            data.writeInterfaceToken("com.zenvolix.lib.system.server.pm.IFPermissionManagerService");
            data.writeInt(userId);
            data.writeString(packageName);
            data.writeString(permission);
            this.remote.transact(2, data, reply, 0);
            // Rethrows any exception the service wrote into the reply before the result is read.
            reply.readException();
            return reply.readInt();
        } finally {
            // Both parcels go back to the pool whether the call returns or throws.
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final FPermission getPermission(int userId, String packageName) throws RemoteException {
        FPermission permission;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.zenvolix.lib.system.server.pm.IFPermissionManagerService");
            data.writeInt(userId);
            data.writeString(packageName);
            this.remote.transact(3, data, reply, 0);
            reply.readException();
            // A leading int flags presence: 0 means a null result, and any other value means an
            // FPermission follows.
            if (reply.readInt() != 0) {
                permission = (FPermission) FPermission.CREATOR.createFromParcel(reply);
            } else {
                permission = null;
            }
            return permission;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final void setPermission(int userId, String packageName, FPermission permission) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.zenvolix.lib.system.server.pm.IFPermissionManagerService");
            data.writeInt(userId);
            data.writeString(packageName);
            // Mirrors the reply format of getPermission: 1 and then the parcelable, or 0 for null.
            if (permission != null) {
                data.writeInt(1);
                permission.writeToParcel(data, 0);
            } else {
                data.writeInt(0);
            }
            this.remote.transact(1, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}

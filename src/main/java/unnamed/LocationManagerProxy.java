/*
 * Client-side binder proxy for a location manager service. Each method writes the interface token
 * and its arguments into a pooled Parcel and calls transact on the remote binder with a fixed
 * code. It then rethrows any exception the service wrote into the reply and reads the result. A
 * Parcelable is sent or received behind an int flag: 1 means present, 0 means null. Both parcels
 * are recycled in finally, including when transact or readException throws.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.zenvolix.lib.common.location.FCell;
import com.zenvolix.lib.common.location.FLocation;

public final class LocationManagerProxy implements ILocationManagerService {

    /**
     * Binder that every transaction goes to, returned as-is by asBinder. It is dereferenced
     * without a check, so it must be set before any call.
     */
    public IBinder remote;

    @Override
    public final void setLocation(int userId, String packageName, FLocation location) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            // The service side checks this token before it reads the arguments, so it must match
            // that side's descriptor exactly.
            data.writeInterfaceToken("com.zenvolix.lib.system.server.location.IFLocationManagerService");
            data.writeInt(userId);
            data.writeString(packageName);
            if (location != null) {
                data.writeInt(1);
                location.writeToParcel(data, 0);
            } else {
                data.writeInt(0);
            }
            // Code 14 selects this operation on the service side, which must read the arguments in
            // the order they are written above. Flag 0 makes the call synchronous, so reply is
            // filled when transact returns.
            this.remote.transact(14, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    @Override
    public final void reportLocation(FLocation location) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.zenvolix.lib.system.server.location.IFLocationManagerService");
            if (location != null) {
                data.writeInt(1);
                location.writeToParcel(data, 0);
            } else {
                data.writeInt(0);
            }
            // The location flag is written even when location is null, so the service can always
            // read that int first.
            this.remote.transact(16, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final boolean isProviderEnabled(int userId, String packageName) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.zenvolix.lib.system.server.location.IFLocationManagerService");
            data.writeInt(userId);
            data.writeString(packageName);
            this.remote.transact(1, data, reply, 0);
            reply.readException();
            // Any nonzero int in the reply means the provider is enabled.
            return reply.readInt() != 0;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final void setMockMode(int userId, int mode, String packageName) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.zenvolix.lib.system.server.location.IFLocationManagerService");
            // The write order is userId, packageName, then mode, which differs from the parameter
            // order. The service reads in the order written.
            data.writeInt(userId);
            data.writeString(packageName);
            data.writeInt(mode);
            this.remote.transact(3, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final FCell getCellLocation(int userId, String packageName) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.zenvolix.lib.system.server.location.IFLocationManagerService");
            data.writeInt(userId);
            data.writeString(packageName);
            this.remote.transact(12, data, reply, 0);
            reply.readException();
            // A leading 0 in the reply means there is no cell and null is returned. Otherwise the
            // FCell is read from the same reply.
            return reply.readInt() != 0 ? FCell.CREATOR.createFromParcel(reply) : null;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final FLocation getCurrentLocation() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.zenvolix.lib.system.server.location.IFLocationManagerService");
            // Only the token is sent, so the service answers without any user or package context.
            this.remote.transact(17, data, reply, 0);
            reply.readException();
            return reply.readInt() != 0 ? FLocation.CREATOR.createFromParcel(reply) : null;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final FLocation getLastLocation(int userId, String packageName) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.zenvolix.lib.system.server.location.IFLocationManagerService");
            data.writeInt(userId);
            data.writeString(packageName);
            this.remote.transact(15, data, reply, 0);
            reply.readException();
            return reply.readInt() != 0 ? FLocation.CREATOR.createFromParcel(reply) : null;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}

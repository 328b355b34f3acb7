package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.zenvolix.lib.common.location.FCell;
import com.zenvolix.lib.common.location.FLocation;

/**
 * Client-side Binder proxy. Each call writes the interface token and then the arguments in the
 * exact order the server reads them. The transaction codes must match the server's.
 */
public final class LocationManagerProxy implements ILocationManagerService {

    public IBinder remote;

    @Override
    public final void setLocation(int i, String str, FLocation fLocation) throws RemoteException {
        Parcel parcelObtain = Parcel.obtain();
        Parcel parcelObtain2 = Parcel.obtain();
        try {
            // The server checks this descriptor, so it must stay identical to the one it expects.
            parcelObtain.writeInterfaceToken("com.zenvolix.lib.system.server.location.IFLocationManagerService");
            parcelObtain.writeInt(i);
            parcelObtain.writeString(str);
            // A 1 or 0 flag comes before the parcelable, so the receiver knows whether to read
            // one. A null location is sent as 0 alone.
            if (fLocation != null) {
                parcelObtain.writeInt(1);
                fLocation.writeToParcel(parcelObtain, 0);
            } else {
                parcelObtain.writeInt(0);
            }
            if (!this.remote.transact(14, parcelObtain, parcelObtain2, 0)) {
                ILocationManagerService defaultImpl = LocationManagerStub.defaultImpl;
            }
            // Rethrows any exception the server wrote into the reply before any result is read.
            parcelObtain2.readException();
        } finally {
            // Both parcels go back to the pool in finally, even when transact or reading throws.
            parcelObtain2.recycle();
            parcelObtain.recycle();
        }
    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    @Override
    public final void reportLocation(FLocation fLocation) throws RemoteException {
        // Sends only the location, with no user or package argument.
        Parcel parcelObtain = Parcel.obtain();
        Parcel parcelObtain2 = Parcel.obtain();
        try {
            parcelObtain.writeInterfaceToken("com.zenvolix.lib.system.server.location.IFLocationManagerService");
            if (fLocation != null) {
                parcelObtain.writeInt(1);
                fLocation.writeToParcel(parcelObtain, 0);
            } else {
                parcelObtain.writeInt(0);
            }
            if (!this.remote.transact(16, parcelObtain, parcelObtain2, 0)) {
                ILocationManagerService defaultImpl = LocationManagerStub.defaultImpl;
            }
            parcelObtain2.readException();
        } finally {
            parcelObtain2.recycle();
            parcelObtain.recycle();
        }
    }

    @Override
    public final boolean isProviderEnabled(int i, String str) throws RemoteException {
        boolean z;
        Parcel parcelObtain = Parcel.obtain();
        Parcel parcelObtain2 = Parcel.obtain();
        try {
            parcelObtain.writeInterfaceToken("com.zenvolix.lib.system.server.location.IFLocationManagerService");
            parcelObtain.writeInt(i);
            parcelObtain.writeString(str);
            if (!this.remote.transact(1, parcelObtain, parcelObtain2, 0)) {
                ILocationManagerService defaultImpl = LocationManagerStub.defaultImpl;
            }
            parcelObtain2.readException();
            int i2 = parcelObtain2.readInt();
            // Any nonzero reply int is read as true.
            z = i2 != 0;
            return z;
        } finally {
            parcelObtain2.recycle();
            parcelObtain.recycle();
        }
    }

    @Override
    public final void setMockMode(int i, int i2, String str) throws RemoteException {
        Parcel parcelObtain = Parcel.obtain();
        Parcel parcelObtain2 = Parcel.obtain();
        try {
            parcelObtain.writeInterfaceToken("com.zenvolix.lib.system.server.location.IFLocationManagerService");
            parcelObtain.writeInt(i);
            parcelObtain.writeString(str);
            // The package string is written before the mode int, which is not the parameter order.
            // The server must read it in this order.
            parcelObtain.writeInt(i2);
            if (!this.remote.transact(3, parcelObtain, parcelObtain2, 0)) {
                ILocationManagerService defaultImpl = LocationManagerStub.defaultImpl;
            }
            parcelObtain2.readException();
        } finally {
            parcelObtain2.recycle();
            parcelObtain.recycle();
        }
    }

    @Override
    public final FCell getCellLocation(int i, String str) throws RemoteException {
        Parcel parcelObtain = Parcel.obtain();
        Parcel parcelObtain2 = Parcel.obtain();
        try {
            parcelObtain.writeInterfaceToken("com.zenvolix.lib.system.server.location.IFLocationManagerService");
            parcelObtain.writeInt(i);
            parcelObtain.writeString(str);
            if (!this.remote.transact(12, parcelObtain, parcelObtain2, 0)) {
                ILocationManagerService defaultImpl = LocationManagerStub.defaultImpl;
            }
            parcelObtain2.readException();
            // A leading 0 in the reply means no cell, and null is returned.
            return parcelObtain2.readInt() != 0 ? FCell.CREATOR.createFromParcel(parcelObtain2) : null;
        } finally {
            parcelObtain2.recycle();
            parcelObtain.recycle();
        }
    }

    @Override
    public final FLocation getCurrentLocation() throws RemoteException {
        Parcel parcelObtain = Parcel.obtain();
        Parcel parcelObtain2 = Parcel.obtain();
        try {
            parcelObtain.writeInterfaceToken("com.zenvolix.lib.system.server.location.IFLocationManagerService");
            if (!this.remote.transact(17, parcelObtain, parcelObtain2, 0)) {
                ILocationManagerService defaultImpl = LocationManagerStub.defaultImpl;
            }
            parcelObtain2.readException();
            return parcelObtain2.readInt() != 0 ? FLocation.CREATOR.createFromParcel(parcelObtain2) : null;
        } finally {
            parcelObtain2.recycle();
            parcelObtain.recycle();
        }
    }

    @Override
    public final FLocation getLastLocation(int i, String str) throws RemoteException {
        Parcel parcelObtain = Parcel.obtain();
        Parcel parcelObtain2 = Parcel.obtain();
        try {
            parcelObtain.writeInterfaceToken("com.zenvolix.lib.system.server.location.IFLocationManagerService");
            parcelObtain.writeInt(i);
            parcelObtain.writeString(str);
            if (!this.remote.transact(15, parcelObtain, parcelObtain2, 0)) {
                ILocationManagerService defaultImpl = LocationManagerStub.defaultImpl;
            }
            parcelObtain2.readException();
            return parcelObtain2.readInt() != 0 ? FLocation.CREATOR.createFromParcel(parcelObtain2) : null;
        } finally {
            parcelObtain2.recycle();
            parcelObtain.recycle();
        }
    }
}

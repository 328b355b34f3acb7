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
    public final int checkPermission(int i, String str, String str2) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        Parcel obtain2 = Parcel.obtain();
        try {
            obtain.writeInterfaceToken("com.zenvolix.lib.system.server.pm.IFPermissionManagerService");
            obtain.writeInt(i);
            obtain.writeString(str);
            obtain.writeString(str2);
            if (!this.remote.transact(2, obtain, obtain2, 0)) {
                int i2 = PermissionConstants.VALUE;
            }
            obtain2.readException();
            return obtain2.readInt();
        } finally {
            obtain2.recycle();
            obtain.recycle();
        }
    }

    @Override
    public final FPermission getPermission(int i, String str) throws RemoteException {
        FPermission fPermission;
        Parcel obtain = Parcel.obtain();
        Parcel obtain2 = Parcel.obtain();
        try {
            obtain.writeInterfaceToken("com.zenvolix.lib.system.server.pm.IFPermissionManagerService");
            obtain.writeInt(i);
            obtain.writeString(str);
            if (!this.remote.transact(3, obtain, obtain2, 0)) {
                int i2 = PermissionConstants.VALUE;
            }
            obtain2.readException();
            if (obtain2.readInt() != 0) {
                fPermission = (FPermission) FPermission.CREATOR.createFromParcel(obtain2);
            } else {
                fPermission = null;
            }
            return fPermission;
        } finally {
            obtain2.recycle();
            obtain.recycle();
        }
    }

    @Override
    public final void setPermission(int i, String str, FPermission fPermission) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        Parcel obtain2 = Parcel.obtain();
        try {
            obtain.writeInterfaceToken("com.zenvolix.lib.system.server.pm.IFPermissionManagerService");
            obtain.writeInt(i);
            obtain.writeString(str);
            if (fPermission != null) {
                obtain.writeInt(1);
                fPermission.writeToParcel(obtain, 0);
            } else {
                obtain.writeInt(0);
            }
            if (!this.remote.transact(1, obtain, obtain2, 0)) {
                int i2 = PermissionConstants.VALUE;
            }
            obtain2.readException();
        } finally {
            obtain2.recycle();
            obtain.recycle();
        }
    }
}

/*
 * Marshals calls to a virtual process's IFActivityThread binder by hand: each method writes the
 * interface token, sends a fixed transaction code, rethrows any remote exception and reads one
 * value from the reply. Transaction 1 returns a binder, transaction 2 a path string for a uri.
 */
package unnamed;

import android.net.Uri;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client side of a virtual process's IFActivityThread binder (transaction 1: its ApplicationThread binder).
 */
public final class ActivityThreadProxy implements IActivityThread {
    /**
     * Has to be set before either call, since both use it without a null check.
     */
    public IBinder binder;

    @Override
    public IBinder asBinder() {
        return binder;
    }

    @Override
    public IBinder getAppThreadBinder() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.zenvolix.lib.system.server.IFActivityThread");
            binder.transact(1, data, reply, 0);
            // The reply starts with an exception header, so it is read before the result, and a
            // remote failure is rethrown here.
            reply.readException();
            return reply.readStrongBinder();
        } finally {
            // Both parcels go back to the pool in finally, even when the transaction or
            // readException throws.
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public String getRealPath(Uri uri) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.zenvolix.lib.system.server.IFActivityThread");
            data.writeParcelable(uri, 0);
            binder.transact(2, data, reply, 0);
            reply.readException();
            return reply.readString();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}

package unnamed;

import android.os.IBinder;
import android.os.Parcel;

/**
 * Client side of a binder call. `binder` must be set before onDataChanged or asBinder is used.
 */
public final class SystemMonitorProxy implements ISystemMonitor {
    public IBinder binder;

    public SystemMonitorProxy() {
    }

    @Override
    public IBinder asBinder() {
        return this.binder;
    }

    @Override
    public final void onDataChanged(String event, String detail) {
        try {
            Parcel parcel = Parcel.obtain();
            Parcel parcel2 = Parcel.obtain();
            try {
                // The token and the order of the two strings must match what the receiving side
                // reads.
                parcel.writeInterfaceToken("com.zenvolix.lib.system.server.ISystemMonitor");
                parcel.writeString(event);
                parcel.writeString(detail);
                this.binder.transact(IBinder.FIRST_CALL_TRANSACTION, parcel, parcel2, 0);
                parcel2.readException();
            }
            finally {
                // Both parcels are recycled even when transact or readException throws.
                parcel2.recycle();
                parcel.recycle();
            }
        } catch (Throwable thrown) {
            // Any failure, including a checked RemoteException, propagates unwrapped.
            throw rethrow(thrown);
        }
    }

    // rethrows checked exceptions such as RemoteException without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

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
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                // The token and the order of the two strings must match what the receiving side
                // reads.
                data.writeInterfaceToken("com.zenvolix.lib.system.server.ISystemMonitor");
                data.writeString(event);
                data.writeString(detail);
                this.binder.transact(IBinder.FIRST_CALL_TRANSACTION, data, reply, 0);
                reply.readException();
            }
            finally {
                // Both parcels are recycled even when transact or readException throws.
                reply.recycle();
                data.recycle();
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

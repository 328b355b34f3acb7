// Stand-in for the Heytap OAID SDK's client of the com.heytap.openid service (its binder interface, not served).
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class OpenIdService {
    public static final String DESCRIPTOR = "com.heytap.openid.IOpenID";
    public final IBinder binder;

    public OpenIdService(IBinder binder) {
        this.binder = binder;
    }

    /** Asks the service for the id of the given type ("OUID" is the OAID) for this package and signature. */
    public String getSerID(String packageName, String signature, String type) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            data.writeString(packageName);
            data.writeString(signature);
            data.writeString(type);
            binder.transact(1, data, reply, 0);
            reply.readException();
            return reply.readString();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}

/*
 * Unpacks incoming transactions for the engine's location service and dispatches them to the
 * abstract ILocationManagerService methods that a subclass implements. Each handled code checks
 * the interface token, reads the user id and package where the method takes them, calls the
 * method, and writes a no-exception header before any result. A nullable FLocation or FCell
 * travels as an int flag, 1 or 0, followed by the parcelable only when the flag is 1. asInterface
 * is the callers' entry point; it picks between this object and a LocationManagerProxy over a
 * remote binder.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.zenvolix.lib.common.location.FCell;
import com.zenvolix.lib.common.location.FLocation;

/**
 * Server side of IFLocationManagerService. Each transaction reads its arguments in the order
 * LocationManagerProxy writes them, so the codes and orders here must stay the proxy's.
 */
public abstract class LocationManagerStub extends Binder implements ILocationManagerService {
    /**
     * attachInterface registers this token, enforceInterface checks it on each call and
     * INTERFACE_TRANSACTION returns it, so it must equal the token the proxy writes.
     */
    public static final String DESCRIPTOR = "com.zenvolix.lib.system.server.location.IFLocationManagerService";

    public LocationManagerStub() {
        // Registering the descriptor lets queryLocalInterface return this object to callers in the
        // same process.
        attachInterface(this, DESCRIPTOR);
    }

    /** The local service when the binder is in this process, otherwise a proxy over it; null for a null binder. */
    public static ILocationManagerService asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        if (local instanceof ILocationManagerService) {
            return (ILocationManagerService) local;
        }
        // A remote binder gets a new proxy on every call; nothing is cached here.
        LocationManagerProxy proxy = new LocationManagerProxy();
        proxy.remote = binder;
        return proxy;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // This query reads no arguments and skips enforceInterface.
        if (code == INTERFACE_TRANSACTION) {
            reply.writeString(DESCRIPTOR);
            return true;
        }
        int userId;
        String packageName;
        FLocation location;
        // Only codes 1, 3, 12, 14, 15, 16 and 17 are handled; any other code falls through to the
        // default case.
        switch (code) {
            case 1:
                data.enforceInterface(DESCRIPTOR);
                userId = data.readInt();
                packageName = data.readString();
                boolean enabled = isProviderEnabled(userId, packageName);
                reply.writeNoException();
                // The boolean is sent as an int, 1 for true and 0 for false.
                reply.writeInt(enabled ? 1 : 0);
                return true;
            case 3:
                // The proxy writes the package before the mode.
                data.enforceInterface(DESCRIPTOR);
                userId = data.readInt();
                packageName = data.readString();
                // The mode is the third value read, after the user id and package, but it is
                // passed second to setMockMode.
                setMockMode(userId, data.readInt(), packageName);
                reply.writeNoException();
                return true;
            case 12:
                data.enforceInterface(DESCRIPTOR);
                userId = data.readInt();
                packageName = data.readString();
                FCell cell = getCellLocation(userId, packageName);
                reply.writeNoException();
                if (cell != null) {
                    reply.writeInt(1);
                    // PARCELABLE_WRITE_RETURN_VALUE marks the object as a return value.
                    cell.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                } else {
                    reply.writeInt(0);
                }
                return true;
            case 14:
                data.enforceInterface(DESCRIPTOR);
                userId = data.readInt();
                packageName = data.readString();
                // A flag of 0 means the caller sent no location, and null is passed on; any other
                // flag means an FLocation follows it.
                location = data.readInt() != 0 ? FLocation.CREATOR.createFromParcel(data) : null;
                setLocation(userId, packageName, location);
                reply.writeNoException();
                return true;
            case 15:
                data.enforceInterface(DESCRIPTOR);
                userId = data.readInt();
                packageName = data.readString();
                location = getLastLocation(userId, packageName);
                reply.writeNoException();
                writeLocation(reply, location);
                return true;
            case 16:
                data.enforceInterface(DESCRIPTOR);
                // Unlike most calls, this one reads no user id or package; only the location is
                // reported.
                location = data.readInt() != 0 ? FLocation.CREATOR.createFromParcel(data) : null;
                reportLocation(location);
                reply.writeNoException();
                return true;
            case 17:
                data.enforceInterface(DESCRIPTOR);
                // Code 17 carries no arguments after the token.
                location = getCurrentLocation();
                reply.writeNoException();
                writeLocation(reply, location);
                return true;
            default:
                // Binder's own onTransact handles the platform's built-in codes and returns false
                // for codes it does not know.
                return super.onTransact(code, data, reply, flags);
        }
    }

    /**
     * Used by codes 15 and 17: it writes a flag, then the location only when it is non-null, the
     * same layout case 12 uses for FCell.
     */
    private static void writeLocation(Parcel reply, FLocation location) {
        if (location != null) {
            reply.writeInt(1);
            location.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
        } else {
            reply.writeInt(0);
        }
    }
}

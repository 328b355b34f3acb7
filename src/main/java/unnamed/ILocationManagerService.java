/*
 * Declares the calls of the engine's location binder. Most take a user id and package name, so
 * each user's app keeps its own setting; reportLocation and getCurrentLocation take neither.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

import com.zenvolix.lib.common.location.FCell;
import com.zenvolix.lib.common.location.FLocation;

/** The engine's location service (IFLocationManagerService): the location and cell it reports to each user's package. */
public interface ILocationManagerService extends IInterface {
    boolean isProviderEnabled(int userId, String packageName) throws RemoteException;

    /**
     * The mode is the second parameter here, but LocationManagerStub reads the package from the
     * parcel before it.
     */
    void setMockMode(int userId, int mode, String packageName) throws RemoteException;

    FCell getCellLocation(int userId, String packageName) throws RemoteException;

    void setLocation(int userId, String packageName, FLocation location) throws RemoteException;

    FLocation getLastLocation(int userId, String packageName) throws RemoteException;

    void reportLocation(FLocation location) throws RemoteException;

    FLocation getCurrentLocation() throws RemoteException;
}

/*
 * Binder interface for per-user, per-package permission records. Callers can get a checked result
 * as an int, fetch the whole FPermission or replace it, and every call may throw RemoteException.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

import com.zenvolix.lib.common.FPermission;

public interface IPermissionService extends IInterface {

    int checkPermission(int userId, String packageName, String permission) throws RemoteException;

    FPermission getPermission(int userId, String packageName) throws RemoteException;

    void setPermission(int userId, String packageName, FPermission permission) throws RemoteException;
}

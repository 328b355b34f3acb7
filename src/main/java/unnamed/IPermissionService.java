package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

import com.zenvolix.lib.common.FPermission;

/**
 * Binder interface. Every call can throw RemoteException when the remote side fails or dies.
 */
public interface IPermissionService extends IInterface {

    int checkPermission(int i, String str, String str2) throws RemoteException;

    FPermission getPermission(int i, String str) throws RemoteException;

    void setPermission(int i, String str, FPermission fPermission) throws RemoteException;
}

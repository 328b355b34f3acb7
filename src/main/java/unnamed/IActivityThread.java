package unnamed;

import android.net.Uri;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * IFActivityThread: the engine's activity thread in a virtual process, as FProcessManager reaches it.
 */
public interface IActivityThread extends IInterface {
    IBinder getAppThreadBinder() throws RemoteException;

    /** The real file path behind a URI of the virtual app (transaction 2), or null. */
    String getRealPath(Uri uri) throws RemoteException;
}

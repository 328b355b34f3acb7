package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * IFActivityThread: the engine's activity thread in a virtual process, as FProcessManager reaches it.
 */
public interface IActivityThread extends IInterface {
    IBinder getAppThreadBinder() throws RemoteException;
}

package unnamed;

import android.bluetooth.IBluetoothManagerCallback;
import android.os.IBinder;
import android.os.RemoteException;

import java.util.HashMap;

/**
 * Stands for an app's IBluetoothManagerCallback: each callback is forwarded to listener, and a
 * Bluetooth service that comes up is handed on wrapped like the adapter registerAdapter returns.
 */
public final class BluetoothManagerCallbackWrapper extends IBluetoothManagerCallback.Stub {
   public static final HashMap<IBinder, BluetoothManagerCallbackWrapper> connections = new HashMap<>();
   public IBluetoothManagerCallback listener;

   @Override
   public final void onBluetoothServiceUp(IBinder service) throws RemoteException {
      this.listener.onBluetoothServiceUp(service == null ? null : new ClientBinderWrapper(service, new AttributionSourceHandler(), 0));
   }

   @Override
   public final void onBluetoothServiceDown() throws RemoteException {
      this.listener.onBluetoothServiceDown();
   }

   @Override
   public final void onBluetoothOn() throws RemoteException {
      this.listener.onBluetoothOn();
   }

   @Override
   public final void onBluetoothOff() throws RemoteException {
      this.listener.onBluetoothOff();
   }
}

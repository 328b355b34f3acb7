package unnamed;

import android.bluetooth.IBluetoothProfileServiceConnection;
import android.content.ComponentName;
import android.os.IBinder;
import android.os.RemoteException;

import java.util.HashMap;

/**
 * Logs each profile callback and forwards it to listener, which must be set before any callback
 * arrives.
 */
public final class BluetoothServiceConnection extends IBluetoothProfileServiceConnection.Stub {
   public static final HashMap connections = new HashMap();
   public IBluetoothProfileServiceConnection listener;

   @Override
   public final void onServiceConnected(ComponentName name, IBinder service) throws RemoteException {
      StringBuilder message = new StringBuilder("onServiceConnected: ");
      message.append(name);
      message.append(' ');
      String descriptor;
      if (service == null) {
         descriptor = null;
      } else {
         descriptor = service.getInterfaceDescriptor();
      }

      message.append(descriptor);
      Logger2.v("FIBluetoothConnection", message.toString());
      ClientBinderWrapper wrapped;
      // A non-null binder is wrapped before it is passed on, and a null binder reaches the
      // listener as null.
      if (service != null) {
         wrapped = new ClientBinderWrapper(service, new AttributionSourceHandler(), 0);
      } else {
         wrapped = null;
      }

      this.listener.onServiceConnected(name, wrapped);
   }

   @Override
   public final void onServiceDisconnected(ComponentName name) throws RemoteException {
      String message = "onServiceDisconnected: " + name;
      Logger2.v("FIBluetoothConnection", message);
      this.listener.onServiceDisconnected(name);
   }
}

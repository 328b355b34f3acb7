package unnamed;

import android.os.IBinder;

/** When an app's Bluetooth profile connection dies, its wrapper is dropped. */
public final class ServiceDeathRecipient implements IBinder.DeathRecipient {
   private final IBinder binder;

   public ServiceDeathRecipient(IBinder binder) {
      this.binder = binder;
   }

   @Override
   public void binderDied() {
      BluetoothServiceConnection.connections.remove(this.binder);
      this.binder.unlinkToDeath(this, 0);
   }
}

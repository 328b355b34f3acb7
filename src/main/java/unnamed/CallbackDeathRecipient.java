package unnamed;

import android.os.IBinder;

/** When an app's Bluetooth manager callback dies, its wrapper is dropped. */
public final class CallbackDeathRecipient implements IBinder.DeathRecipient {
   private final IBinder binder;

   public CallbackDeathRecipient(IBinder binder) {
      this.binder = binder;
   }

   @Override
   public void binderDied() {
      BluetoothManagerCallbackWrapper.connections.remove(this.binder);
      this.binder.unlinkToDeath(this, 0);
   }
}

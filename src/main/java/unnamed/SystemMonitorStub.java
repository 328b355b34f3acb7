/*
 * Binder-side receiver for a monitor callback interface. Remote transaction code 1 carries two
 * strings, which onTransact reads in order and passes to onDataChanged. Only changes whose service
 * is "package_manager" reach the BroadcastRegistry. The constructor attaches the interface
 * descriptor so that local callers get this object back directly.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class SystemMonitorStub extends Binder implements ISystemMonitor {
   public final BroadcastRegistry monitor;
   public static final int FLAG_NONE = 0;

   @Override
   public final void onDataChanged(String service, String message) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(service, "service");
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(message, "message");
      Logger2.v("FPackageManagerService", "onDataChanged，service: " + service + "， message: " + message);
      if (service.equals("package_manager")) {
         this.monitor.onPackageManagerChanged(message);
      }

   }

   @Override
   public final IBinder asBinder() {
      return this;
   }

   @Override
   public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      // Answers the descriptor query that Binder clients use to check which interface they have
      // reached.
      if (code == INTERFACE_TRANSACTION) {
         reply.writeString("com.zenvolix.lib.system.server.ISystemMonitor");
         return true;
      } else if (code == 1) {
         // Throws SecurityException when the incoming parcel was written for a different
         // descriptor.
         data.enforceInterface("com.zenvolix.lib.system.server.ISystemMonitor");
         this.onDataChanged(data.readString(), data.readString());
         reply.writeNoException();
         return true;
      } else {
         return super.onTransact(code, data, reply, flags);
      }
   }

   public SystemMonitorStub(BroadcastRegistry monitor) {
      super();
      this.monitor = monitor;
      this.attachInterface(this, "com.zenvolix.lib.system.server.ISystemMonitor");
   }
}

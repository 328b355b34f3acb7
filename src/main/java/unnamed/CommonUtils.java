package unnamed;

import android.os.Process;
import android.os.UserHandle;

import com.zenvolix.lib.FCore;
import com.zenvolix.lib.common.ProcessRecord;
import com.zenvolix.lib.system.binder.FInvocationHandler;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

/** Small engine helpers: caller identity of a pid, lazies. */
public final class CommonUtils {
   private CommonUtils() {
   }

   public static <T> Lazy<T> newLazy(Function0<? extends T> initializer) {
      return LazyKt.lazy(initializer);
   }

   /**
    * The identity of the process behind pid: its virtual app's record when the process manager
    * knows the pid, otherwise the host itself (uid and fuid both the host's).
    */
   public static FInvocationHandler.UserSpace createUserSpace(int pid) {
      FInvocationHandler.UserSpace us = new FInvocationHandler.UserSpace();
      us.pid = pid;
      ProcessRecord record = null;
      try {
         record = ProcessManager.getInstance().getProcessRecord(pid);
      } catch (Throwable e) {
         e.printStackTrace();
      }
      if (record != null) {
         us.userId = record.userId;
         us.fpid = record.fpid;
         us.uid = record.uid;
         us.fuid = record.fuid;
         us.packageName = record.packageName;
         us.processName = record.processName;
         us.activityThread = record.fActivityThread;
      } else {
         int hostUid = FCore.getHostUid();
         us.userId = hostUid / UserHandle.PER_USER_RANGE;
         us.fpid = pid;
         us.uid = hostUid;
         us.fuid = hostUid;
         us.packageName = FCore.getHostPkg();
         us.processName = FCore.getHostPkg();
      }
      return us;
   }
}

/*
 * Returns a device identifier string from a shared device record, creating and caching that record
 * on first use when a context is available; any failure is logged through the reporter and yields
 * an empty string.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Callable;

public final class UtdidCallable implements Callable {
   public final Context context;
   public final BizContext reporter;

   public UtdidCallable(BizContext reporter, Context context) {
      this.context = context;
      this.reporter = reporter;
   }

   @Override
   public final Object call() {
      String utdid;
      try {
         Context context = this.context;
         DeviceRecord record;
         // Locking on the store class keeps concurrent callers from creating the record twice.
         synchronized (DeviceInfoStore.class) {
            record = DeviceInfoStore.cached;
            if (record == null) {
               if (context != null) {
                  record = DeviceInfoStore.create(context);
                  DeviceInfoStore.cached = record;
               } else {
                  record = null;
               }
            }
         }

         if (record != null && !StringUtils.isNullOrEmpty(record.utdid)) {
            utdid = record.utdid;
         } else {
            // A missing record or an empty identifier yields a fixed placeholder rather than null.
            utdid = "ffffffffffffffffffffffff";
         }
      } catch (Throwable e) {
         String errorName = e.getClass().getName();
         BizContext.logDetail(this.reporter, "third", "GetUtdidEx", errorName);
         utdid = "";
      }

      return utdid;
   }
}

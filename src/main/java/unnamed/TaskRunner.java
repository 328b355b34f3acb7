/*
 * Runnable that prepares an app for a reported event key off the posting thread, unless the event
 * was already handled and force is false.
 */
package unnamed;

import android.content.Context;

/** Background step after an event is reported (mode 9): prepares the event unless already handled. */
public final class TaskRunner implements Runnable {
   public final String key;
   public final Context context;
   public final int mode;
   public final boolean force;

   public TaskRunner(String key, Context context, int mode, boolean force) {
      this.key = key;
      this.context = context;
      this.mode = mode;
      this.force = force;
   }

   @Override
   public final void run() {
      // Any mode other than 9, a null context, or a null or empty key makes run do nothing.
      if (this.mode != 9 || this.context == null || this.key == null || this.key.length() == 0) {
         return;
      }
      if (this.force || !EventRecords.isHandled(this.context, this.key)) {
         CoroutineUtils.tryPrepareApp(this.context, this.key);
      }
   }
}

/*
 * A Callable that reads one string from its context, chosen by mode.
 */
package unnamed;

import android.content.Context;
import android.provider.Settings;

import java.util.concurrent.Callable;

/** Loads a value from a context: mode 0 gives the device's ANDROID_ID ("" without a context). */
public final class ContextValueTask implements Callable {
   public final int mode;
   public final Context context;

   public ContextValueTask(int mode, Context context) {
      this.mode = mode;
      this.context = context;
   }

   @Override
   public final Object call() {
      if (this.context == null) {
         return "";
      }
      switch (this.mode) {
         case 0:
            String id = Settings.Secure.getString(this.context.getContentResolver(), Settings.Secure.ANDROID_ID);
            // A missing ANDROID_ID also becomes the empty string, so mode 0 never returns null.
            return id == null ? "" : id;
         default:
            // Any mode other than 0 returns the context's package name.
            return this.context.getPackageName();
      }
   }
}

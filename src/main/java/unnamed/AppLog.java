/*
 * Sends engine messages to Android's log at verbose or warning level under the caller's tag.
 */
package unnamed;

import android.util.Log;

/** Engine log lines by level. */
public final class AppLog {
   private AppLog() {
   }

   public static void verbose(String tag, String msg) {
      Log.v(tag, msg);
   }

   public static void warn(String tag, String msg) {
      Log.w(tag, msg);
   }
}

/*
 * Stores each event as a string preference under its own key, with a handled flag under "handled_"
 * plus that key. Every method is synchronized on the class. saveEvent clears the flag, so
 * markHandled must come after the latest save. A null context or key makes each method do nothing
 * and return null or false.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/** Reported events kept by key (value, and whether it was handled) in a private preferences file. */
public final class EventRecords {
   public static final String PREFS = "event_records";
   public static final String HANDLED = "handled_";

   private EventRecords() {
   }

   private static SharedPreferences prefs(Context context) {
      return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
   }

   public static synchronized void saveEvent(Context context, String key, String value) {
      if (context == null || key == null) {
         return;
      }
      // A new value makes the event pending again.
      prefs(context).edit().putString(key, value).remove(HANDLED + key).apply();
   }

   public static synchronized String getEvent(Context context, String key) {
      if (context == null || key == null) {
         return null;
      }
      return prefs(context).getString(key, null);
   }

   public static synchronized boolean hasEvent(Context context, String key) {
      // Looks only at the event key, so the event still counts as present after markHandled.
      return context != null && key != null && prefs(context).contains(key);
   }

   public static synchronized void markHandled(Context context, String key) {
      if (context == null || key == null) {
         return;
      }
      // Sets the flag even if no event was ever saved for the key; apply writes it to disk in the
      // background.
      prefs(context).edit().putBoolean(HANDLED + key, true).apply();
   }

   public static synchronized boolean isHandled(Context context, String key) {
      return context != null && key != null && prefs(context).getBoolean(HANDLED + key, false);
   }
}

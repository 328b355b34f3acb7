package unnamed;

import android.content.Context;

/**
 * Prepares a reported event for handling: mode 2 (compat mode) takes the saved value as is, mode 3
 * also requires it to be non-empty. Gives null when there is nothing to handle.
 */
public final class ModeTask {
   public final int mode;

   public ModeTask(int mode) {
      this.mode = mode;
   }

   public final Object execute(Object params, Context context, String key) {
      if (context == null || key == null || !EventRecords.hasEvent(context, key)) {
         return null;
      }
      String value = EventRecords.getEvent(context, key);
      switch (this.mode) {
         case 2:
            return value == null ? "" : value;
         case 3:
            return value == null || value.length() == 0 ? null : value;
         default:
            return null;
      }
   }
}

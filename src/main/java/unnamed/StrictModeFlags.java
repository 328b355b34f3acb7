/*
 * Resolves two StrictMode flag values once at class load, reading each through a reflection mirror
 * and falling back to a built-in constant when the mirror returns null.
 */
package unnamed;

public class StrictModeFlags {
   public static final int detectFileUriFlag;
   public static final int penaltyDeathFileUriFlag;

   static {
      int value;
      if (ReflectionMirrors.strictMode().DETECT_VM_FILE_URI_EXPOSURE() == null) {
         value = 8192;
      } else {
         value = ReflectionMirrors.strictMode().DETECT_VM_FILE_URI_EXPOSURE();
      }

      detectFileUriFlag = value;
      if (ReflectionMirrors.strictMode().PENALTY_DEATH_ON_FILE_URI_EXPOSURE() == null) {
         value = 67108864;
      } else {
         value = ReflectionMirrors.strictMode().PENALTY_DEATH_ON_FILE_URI_EXPOSURE();
      }

      penaltyDeathFileUriFlag = value;
   }
}

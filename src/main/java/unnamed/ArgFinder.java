package unnamed;

/** Index lookups in a proxied call's argument array. */
public final class ArgFinder {
   private ArgFinder() {
   }

   /** The first argument that is an instance of type, or -1 (also for a null array). */
   public static int indexOfType(Object[] args, Class<?> type) {
      if (args == null) {
         return -1;
      }
      for (int i = 0; i < args.length; i++) {
         if (type.isInstance(args[i])) {
            return i;
         }
      }
      return -1;
   }

   /** The first argument whose class is exactly cls, or -1. */
   public static int indexOfClass(Object[] args, Class<?> cls) {
      if (args == null) {
         return -1;
      }
      for (int i = 0; i < args.length; i++) {
         Object arg = args[i];
         if (arg != null && arg.getClass() == cls) {
            return i;
         }
      }
      return -1;
   }

   /** Like indexOfType. */
   public static int findIndex(Object[] args, Class<?> type) {
      return indexOfType(args, type);
   }
}

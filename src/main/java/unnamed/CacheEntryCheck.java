package unnamed;

/** Whether a cached value may be reused: modes 4 and 6 accept a non-empty string; others any non-null value. */
public final class CacheEntryCheck implements ValueValidator {
   public final int mode;

   public CacheEntryCheck(int mode) {
      this.mode = mode;
   }

   @Override
   public final boolean isValid(Object value) {
      switch (this.mode) {
         case 4:
         case 6:
            return value instanceof String && ((String) value).length() > 0;
         default:
            return value != null;
      }
   }
}

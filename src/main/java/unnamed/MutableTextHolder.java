package unnamed;

/** A mutable text value, shared by reference (a cache's tag). */
public final class MutableTextHolder {
   public volatile String value;

   public MutableTextHolder(String value) {
      this.value = value;
   }

   public final String get() {
      return this.value;
   }

   public final void set(String value) {
      this.value = value;
   }

   @Override
   public final String toString() {
      return String.valueOf(this.value);
   }
}

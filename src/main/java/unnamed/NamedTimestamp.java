/*
 * Mutable record that pairs a fixed name with a changeable label and timestamp.
 */
package unnamed;

public final class NamedTimestamp {
   public final String name;
   public String label;
   public long timestamp;

   public NamedTimestamp(String name) {
      this.name = name;
   }
}

/*
 * Pooled lookup key that pairs an array class with a size; equality and hash combine both fields
 * so keys can index hash-based maps, and release hands the instance back to the pool it was built
 * with.
 */
package unnamed;

public final class ArrayKey implements Poolable {
   public final KeyPool pool;
   public Class arrayClass;
   public int size;

   public ArrayKey(KeyPool pool) {
      this.pool = pool;
   }

   @Override
   public final void release() {
      this.pool.offer(this);
   }

   @Override
   public final boolean equals(Object other) {
      if (other instanceof ArrayKey) {
         ArrayKey key = (ArrayKey) other;
         return this.size == key.size && this.arrayClass == key.arrayClass;
      } else {
         return false;
      }
   }

   @Override
   public final int hashCode() {
      int size = this.size;
      Class arrayClass = this.arrayClass;
      int classHash;
      if (arrayClass != null) {
         classHash = arrayClass.hashCode();
      } else {
         classHash = 0;
      }

      // Example: size 4 with a null class hashes to 4 * 31 + 0 = 124.
      return size * 31 + classHash;
   }

   @Override
   public final String toString() {
      int size = this.size;
      Class arrayClass = this.arrayClass;
      return "Key{size=" + size + "array=" + arrayClass + "}";
   }
}

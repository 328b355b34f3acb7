/*
 * A read-only set view over a fixed array. Its size is the array length, and iteration reuses one
 * cached iterator.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Iterator;

public final class ArraySet2<T> extends AbstractSet<T> {
   public final Object[] items;
   public ArraySetIterator cachedIterator;

   public ArraySet2(Object[] items) {
      this.items = items;
   }

   @Override
   public final Iterator iterator() {
      ArraySetIterator iterator = this.cachedIterator;
      // The iterator is created on the first call. Later calls return that same object reset to
      // index 0, so overlapping iterations over one set share one position.
      if (iterator == null) {
         iterator = new ArraySetIterator(this.items);
         this.cachedIterator = iterator;
      } else {
         // restart the cached iterator from the first element
         iterator.index = 0;
      }

      return iterator;
   }

   @Override
   public final int size() {
      return this.items.length;
   }
}

/*
 * Iterator over the slots of a BuilderMap that walks the map's backing arrays by index. It skips
 * slots whose presence entry is negative and returns an entry reference, the key or the value of
 * each live slot. A modification count captured at construction is compared on each next and
 * remove, so changes made to the map outside this iterator raise ConcurrentModificationException.
 */
package unnamed;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;

// Iterates entries (kind 0), keys (kind 1) or values (other kinds) of a BuilderMap.
public final class MapIterator implements Iterator, CollectionMarker {

    public final int iterationKind;

    public final BuilderMap map;

    /**
     * Next slot to return. After advanceToValidIndex it points at a live slot or at the map's
     * length.
     */
    public int index;

    /**
     * Slot returned by the last next, or -1 when nothing can be removed, so calling remove twice
     * in a row throws.
     */
    public int lastIndex;

    public int expectedModCount;

    public MapIterator(BuilderMap map, int iterationKind) {

        this.iterationKind = iterationKind;
        Intrinsics.checkNotNullParameter(map, "map");
        this.map = map;
        this.lastIndex = -1;
        this.expectedModCount = BuilderMap.getModCount(map);
        // Skipping leading empty slots here is what lets hasNext just compare index with length.
        advanceToValidIndex();
    }

    public final void checkForComodification() {
        if (BuilderMap.getModCount(this.map) != this.expectedModCount) {
            throw new ConcurrentModificationException();
        }
    }

    /**
     * Moves index past slots whose presence value is negative. Example: presence {-1, -1, 5} with
     * length 3 stops at index 2.
     */
    public final void advanceToValidIndex() {
        while (true) {
            int index = this.index;
            BuilderMap builderMap = this.map;
            if (index < BuilderMap.getLength(builderMap)) {
                int[] presence = BuilderMap.getPresence(builderMap);
                int current = this.index;
                if (presence[current] >= 0) {
                    return;
                } else {
                    this.index = current + 1;
                }
            } else {
                return;
            }
        }
    }

    @Override
    public final boolean hasNext() {
        return this.index < BuilderMap.getLength(this.map);
    }

    @Override
    public final Object next() {
        switch (this.iterationKind) {
            case 0:
                checkForComodification();
                int entryIndex = this.index;
                BuilderMap entryMap = this.map;
                if (entryIndex >= BuilderMap.getLength(entryMap)) {
                    throw new NoSuchElementException();
                }
                int entrySlot = this.index;
                this.index = entrySlot + 1;
                this.lastIndex = entrySlot;
                // The entry refers to the map and slot instead of copying the key and value.
                MapEntryRef mapEntryRef = new MapEntryRef(entryMap, entrySlot);
                advanceToValidIndex();
                return mapEntryRef;
            case 1:
                checkForComodification();
                int keyIndex = this.index;
                BuilderMap keyMap = this.map;
                if (keyIndex >= BuilderMap.getLength(keyMap)) {
                    throw new NoSuchElementException();
                }
                int keySlot = this.index;
                this.index = keySlot + 1;
                this.lastIndex = keySlot;
                Object key = BuilderMap.getKeys(keyMap)[this.lastIndex];
                advanceToValidIndex();
                return key;
            default:
                checkForComodification();
                int valueIndex = this.index;
                BuilderMap valueMap = this.map;
                if (valueIndex >= BuilderMap.getLength(valueMap)) {
                    throw new NoSuchElementException();
                }
                int valueSlot = this.index;
                this.index = valueSlot + 1;
                this.lastIndex = valueSlot;
                Object[] values = BuilderMap.getValues(valueMap);
                // The value array is checked before indexing, and a null array fails here.
                Intrinsics.checkNotNull(values);
                Object value = values[this.lastIndex];
                advanceToValidIndex();
                return value;
        }
    }

    @Override
    public final void remove() {
        checkForComodification();
        if (this.lastIndex == -1) {
            throw new IllegalStateException("Call next() before removing element from the iterator.".toString());
        }
        BuilderMap builderMap = this.map;
        builderMap.checkMutable();
        // removeAt changes the map's mod count, so expectedModCount is read again afterward.
        // Without that, the next call would throw.
        builderMap.removeAt(this.lastIndex);
        this.lastIndex = -1;
        this.expectedModCount = BuilderMap.getModCount(builderMap);
    }
}

package unnamed;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;

// Iterates entries (kind 0), keys (kind 1) or values (other kinds) of a BuilderMap.
public final class MapIterator implements Iterator, CollectionMarker {

    public final int iterationKind;

    public final BuilderMap map;

    /**
     * Index of the next slot to return. After every step it rests on a live slot or at the map
     * length.
     */
    public int index;

    /**
     * -1 means there is nothing to remove. It is reset after each removal, so a second remove
     * throws.
     */
    public int lastIndex;

    public int expectedModCount;

    public MapIterator(BuilderMap builderMap, int i) {

        this.iterationKind = i;
        Intrinsics.checkNotNullParameter(builderMap, "map");
        this.map = builderMap;
        this.lastIndex = -1;
        this.expectedModCount = BuilderMap.getModCount(builderMap);
        // Skips leading removed slots, so hasNext is correct before the first next.
        advanceToValidIndex();
    }

    public final void checkForComodification() {
        if (BuilderMap.getModCount(this.map) != this.expectedModCount) {
            throw new ConcurrentModificationException();
        }
    }

    public final void advanceToValidIndex() {
        while (true) {
            int i = this.index;
            BuilderMap builderMap = this.map;
            if (i < BuilderMap.getLength(builderMap)) {
                int[] presence = BuilderMap.getPresence(builderMap);
                int i2 = this.index;
                // A negative presence entry marks a removed slot, which is skipped.
                if (presence[i2] >= 0) {
                    return;
                } else {
                    this.index = i2 + 1;
                }
            } else {
                return;
            }
        }
    }

    @Override
    public final boolean hasNext() {
        // Valid only because advanceToValidIndex runs in the constructor and after every next.
        return this.index < BuilderMap.getLength(this.map);
    }

    @Override
    public final Object next() {
        switch (this.iterationKind) {
            case 0:
                checkForComodification();
                int i = this.index;
                BuilderMap builderMap = this.map;
                if (i >= BuilderMap.getLength(builderMap)) {
                    throw new NoSuchElementException();
                }
                int i2 = this.index;
                this.index = i2 + 1;
                this.lastIndex = i2;
                // The entry refers to the map slot by index rather than holding copies of the key
                // and value.
                MapEntryRef mapEntryRef = new MapEntryRef(builderMap, i2);
                advanceToValidIndex();
                return mapEntryRef;
            case 1:
                checkForComodification();
                int i3 = this.index;
                BuilderMap builderMap2 = this.map;
                if (i3 >= BuilderMap.getLength(builderMap2)) {
                    throw new NoSuchElementException();
                }
                int i4 = this.index;
                this.index = i4 + 1;
                this.lastIndex = i4;
                Object obj = BuilderMap.getKeys(builderMap2)[this.lastIndex];
                advanceToValidIndex();
                return obj;
            default:
                checkForComodification();
                int i5 = this.index;
                BuilderMap builderMap3 = this.map;
                if (i5 >= BuilderMap.getLength(builderMap3)) {
                    throw new NoSuchElementException();
                }
                int i6 = this.index;
                this.index = i6 + 1;
                this.lastIndex = i6;
                Object[] values = BuilderMap.getValues(builderMap3);
                // Throws when the map has no value array.
                Intrinsics.checkNotNull(values);
                Object obj2 = values[this.lastIndex];
                advanceToValidIndex();
                return obj2;
        }
    }

    @Override
    public final void remove() {
        checkForComodification();
        if (this.lastIndex == -1) {
            throw new IllegalStateException("Call next() before removing element from the iterator.".toString());
        }
        BuilderMap builderMap = this.map;
        // Fails on an immutable map before anything is removed.
        builderMap.checkMutable();
        builderMap.removeAt(this.lastIndex);
        this.lastIndex = -1;
        // Resyncing after its own removal keeps this iterator's next call from throwing
        // ConcurrentModificationException.
        this.expectedModCount = BuilderMap.getModCount(builderMap);
    }
}

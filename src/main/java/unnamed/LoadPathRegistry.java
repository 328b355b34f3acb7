/*
 * Maps a triple of data, resource and transcode classes to a LoadPath, updating the map under a
 * lock on the map. A null factory is stored as EMPTY_FACTORY, a shared path over Object classes
 * with an empty entry list, so registering null still leaves an entry for the key.
 */
package unnamed;

import androidx.collection.ArrayMap;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public final class LoadPathRegistry {

    public static final LoadPath EMPTY_FACTORY;

    public final ArrayMap factories = new ArrayMap();
    public final AtomicReference retrievedFactories = new AtomicReference();

    static {
        List entries = Collections.emptyList();
        EMPTY_FACTORY = new LoadPath(
                Object.class, Object.class, Object.class,
                Collections.singletonList(new LoadPathEntry(
                        Object.class, Object.class, Object.class,
                        entries, new SeriesMode(18), null)),
                null);
    }

    public final void register(Class dataClass, Class resourceClass, Class transcodeClass, LoadPath factory) {
        // Registrations synchronize on the map itself, and registering the same class triple again
        // replaces the earlier factory.
        synchronized (factories) {
            factories.put(
                    new MultiClassKey(dataClass, resourceClass, transcodeClass),
                    factory == null ? EMPTY_FACTORY : factory);
        }
    }
}

/*
 * Builds a loader factory over the given instance pool plus a two-slot entry cache, and serialises
 * class lookups by synchronising on the registry before delegating to the factory's collect.
 */
package unnamed;

import java.util.ArrayList;

public final class ClassRegistry {
   public final LoaderFactory store;
   public final EntryCache cache;

   public ClassRegistry(InstancePool pool) {
      LoaderFactory factory = new LoaderFactory(pool);
      this.cache = new EntryCache(2);
      this.store = factory;
   }

   public final synchronized ArrayList findByClass(Class type) {
      return this.store.collect(type);
   }
}

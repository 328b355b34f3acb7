/*
 * A weak reference to an engine resource, registered with a reference queue. It keeps the
 * resource's key and cacheable flag.
 */
package unnamed;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public final class ResourceWeakReference extends WeakReference {

    public final Key key;

    public final boolean isMemoryCacheable;
    public DecodeResult cleanup;

    public ResourceWeakReference(
            Key key,
            EngineResource resource,
            ReferenceQueue queue) {
        super(resource, queue);
        Preconditions.checkNotNull(key, "Argument must not be null");
        this.key = key;
        // The cacheable flag is copied now, because the referent may be cleared later and its
        // fields would no longer be readable.
        boolean cacheable = resource.isCacheable;
        this.cleanup = null;
        this.isMemoryCacheable = cacheable;
    }

}

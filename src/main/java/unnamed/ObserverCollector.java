package unnamed;

import android.net.Uri;
import android.util.ArrayMap;

import java.util.ArrayList;
import java.util.List;

/** Observers to call for one notifyChange: each ObserverRecord with the uris it is told about. */
public final class ObserverCollector {
    public final ArrayMap<Object, Object> payload = new ArrayMap<>();

    @SuppressWarnings("unchecked")
    public void collect(ObserverRecord record, Uri uri) {
        List<Uri> uris = (List<Uri>) payload.get(record);
        if (uris == null) {
            uris = new ArrayList<>();
            payload.put(record, uris);
        }
        uris.add(uri);
    }
}

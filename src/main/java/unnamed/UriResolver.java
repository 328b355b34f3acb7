/*
 * Single-method interface returning a DataFetcher for a given Uri.
 */
package unnamed;

import android.net.Uri;

public interface UriResolver {
    DataFetcher resolve(Uri uri);
}

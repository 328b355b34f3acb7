package unnamed;

import java.io.IOException;
import java.io.InputStream;

/**
 * Opens named entries as streams, lists entries, and closes the loader.
 */
public interface ResourceLoader {

    InputStream openStream(String name) throws IOException;

    Iterable listEntries();

    void close() throws IOException;
}

/*
 * Tries a list of fetchers one after another behind a single DataFetcher, acting as each one's
 * callback. A failure or null data moves on to the next fetcher, and the first non-null data goes
 * to the caller's callback. When the last fetcher fails, the collected exceptions are reported
 * together as a GlideException.
 */
package unnamed;

import androidx.core.util.Pools;

import java.util.ArrayList;
import java.util.List;

public final class MultiFetcher implements DataFetcher, DataCallback {
    public DataCallback callback;
    public int currentIndex;
    public List exceptions;
    public final List fetchers;
    public boolean isCancelled;
    public final Pools.Pool pool;
    public Priority priority;

    public MultiFetcher(ArrayList fetchers, Pools.Pool pool) {
        this.pool = pool;
        // An empty list is rejected because getDataClass, getDataSource and the first load all
        // read entry 0.
        if (fetchers.isEmpty()) {
            throw new IllegalArgumentException("Must not be empty.");
        }
        this.fetchers = fetchers;
        this.currentIndex = 0;
    }

    public final Class getDataClass() {
        return ((DataFetcher) this.fetchers.get(0)).getDataClass();
    }

    public final void cleanup() {
        List list = this.exceptions;
        if (list != null) {
            this.pool.release(list);
        }
        this.exceptions = null;
        for (DataFetcher dataFetcher : (List<DataFetcher>) this.fetchers) {
            dataFetcher.cleanup();
        }
    }

    public final void loadData(Priority priority, DataCallback callback) {
        this.priority = priority;
        this.callback = callback;
        this.exceptions = (List) this.pool.acquire();
        ((DataFetcher) this.fetchers.get(this.currentIndex)).loadData(priority, this);
        // If cancel was called while the fetcher ran, cancel runs again after it returns so every
        // fetcher sees it.
        if (this.isCancelled) {
            cancel();
        }
    }

    public final void cancel() {
        this.isCancelled = true;
        for (DataFetcher dataFetcher : (List<DataFetcher>) this.fetchers) {
            dataFetcher.cancel();
        }
    }

    public final void onLoadFailed(Exception e) {
        List list = this.exceptions;
        Preconditions.checkNotNull(list, "Argument must not be null");
        list.add(e);
        startNextOrFail();
    }

    public final DataSource getDataSource() {
        return ((DataFetcher) this.fetchers.get(0)).getDataSource();
    }

    public final void onDataReady(Object data) {
        if (data != null) {
            this.callback.onDataReady(data);
        } else {
            startNextOrFail();
        }
    }

    public final void startNextOrFail() {
        // After cancel, nothing more is started or reported.
        if (!this.isCancelled) {
            // With two fetchers, a failure at index 0 moves on to index 1; a failure at index 1
            // fails the whole load, since 1 is not less than 1.
            if (this.currentIndex < this.fetchers.size() - 1) {
                this.currentIndex++;
                loadData(this.priority, this.callback);
                return;
            }
            Preconditions.checkNotNull(this.exceptions);
            this.callback.onLoadFailed(new GlideException("Fetch failed", new ArrayList(this.exceptions)));
        }
    }
}

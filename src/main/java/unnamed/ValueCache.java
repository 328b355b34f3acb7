/*
 * A process-wide cache of values keyed by int, each stored with the elapsedRealtime at which it
 * was put. getCacheValue returns a cached value if it is younger than the timeout and passes the
 * validator. Otherwise it computes a fresh value, either inline or on a 16-thread pool, stores it
 * and returns it. Errors and refusals on the main thread are reported to the BizContext and give
 * null.
 */
package unnamed;

import android.os.Looper;
import android.os.SystemClock;
import android.util.Pair;

import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public abstract class ValueCache {

    /**
     * Created lazily by putCached. It stays null until the first put, and reads treat null as a
     * miss.
     */
    public static ConcurrentHashMap cache = null;
    public static final ExecutorService executor = Executors.newFixedThreadPool(16);

    /**
     * Returns (TRUE, value) on a hit. Returns (FALSE, null) when the map is absent, the key is
     * missing, or the entry is older than the timeout.
     */
    public static Pair getCached(int cacheKey,
                                 long timeout,
                                 TimeUnit timeUnit) {
        ConcurrentHashMap cache = ValueCache.cache;
        if (cache == null) {
            return new Pair(Boolean.FALSE, null);
        }
        Pair cachedResult = (Pair) cache.get(cacheKey);
        if (cachedResult == null) {
            return new Pair(Boolean.FALSE, null);
        }
        Long timestamp = (Long) cachedResult.first;
        Object value = cachedResult.second;
        if (timestamp != null) {
            long now = SystemClock.elapsedRealtime();
            long timeoutMs = TimeUnit.MILLISECONDS.convert(timeout, timeUnit);
            // Example: a timeout of 5 SECONDS is 5000 ms, so an entry put at 1000 ms is a hit up
            // to and including 6000 ms.
            if (now - timestamp <= timeoutMs) {
                return new Pair(Boolean.TRUE, value);
            }
        }
        return new Pair(Boolean.FALSE, null);
    }

    public static Object getCacheValue(int cacheKey,
                                   long timeout,
                                   TimeUnit timeUnit,
                                   ValueValidator filter,
                                   Callable valueProvider,
                                   boolean allowAsync,
                                   long waitTimeout,
                                   TimeUnit waitUnit,
                                   BizContext reporter,
                                   boolean checkMainThread) {
        Object resultValue = null;
        try {
            Pair cachedResult = getCached(cacheKey, timeout, timeUnit);
            // A cached value that the validator rejects falls through to recomputation, just like
            // an expired one.
            if (((Boolean) cachedResult.first).booleanValue() && filter.isValid(cachedResult.second)) {
                resultValue = cachedResult.second;
                Objects.toString(resultValue);
                return resultValue;
            }
            // With checkMainThread set, a miss on the main thread computes nothing. It logs
            // ch_get_main with the key and returns null.
            if (!checkMainThread || Thread.currentThread() != Looper.getMainLooper().getThread()) {
                if (allowAsync) {
                    // Waits at most waitTimeout in the waitUnit unit; a timeout does not cancel the
                    // submitted task.
                    resultValue = executor.submit(valueProvider).get(waitTimeout, waitUnit);
                } else {
                    resultValue = valueProvider.call();
                }
                // A freshly computed value is stored without going through the validator, and a
                // null result is stored too.
                putCached(cacheKey, resultValue);
                Objects.toString(resultValue);
                return resultValue;
            }
            BizContext.logDetail(reporter, "biz", "ch_get_main", String.valueOf(cacheKey));
            return null;
        } catch (Throwable err) {
            TraceLogger.logStackTrace(err);
            BizContext.logError(reporter, "biz", "ch_get_e|" + cacheKey, err);
        }
        return null;
    }

    /**
     * Synchronized so two first puts cannot each create a map, with one map's entries being lost.
     */
    public static synchronized void putCached(int cacheKey, Object value) {
        if (cache == null) {
            cache = new ConcurrentHashMap();
        }
        cache.put(cacheKey, new Pair(SystemClock.elapsedRealtime(), value));
    }

}

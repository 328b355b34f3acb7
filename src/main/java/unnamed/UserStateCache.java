/*
 * Keeps one UserStateCache per user id, created on the first request. The lookup and insert both
 * run under the instances lock, so concurrent callers for one id receive the same object.
 */
package unnamed;

import android.util.SparseArray;

import java.util.HashMap;

public class UserStateCache {
    public static final HashMap<Integer, UserStateCache> instances = new HashMap<>();
    public final SparseArray<Object> values = new SparseArray();
    public final MutableTextHolder tag = new MutableTextHolder("");

    public static UserStateCache getForUser(int userId) {
        synchronized (instances) {
            UserStateCache result = instances.get(userId);
            if (result != null) {
                return result;
            }
            result = new UserStateCache();
            instances.put(userId, result);
            return result;
        }
    }
}

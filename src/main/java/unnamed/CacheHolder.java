/*
 * Holds two untyped slots whose meaning depends on `type`, and has static helpers. getInstance
 * lazily builds one shared holder of type 0, with a single-thread executor in its second slot.
 * clearAuthCache removes every "accessCode"-prefixed entry from a private preferences file. The
 * TitleProvider methods read second as an ArrayList of SideBarBean, so a holder only answers them
 * when it was filled that way.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.tormetia.hidecalculator.beans.SideBarBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.Executors;

/**
 * `type` picks the role, and the meaning of first and second depends on it. For example, type 6
 * keeps the side bar's list in first and its SideBarBean sections in second.
 */
public final class CacheHolder implements TitleProvider {
    /**
     * Volatile so the double-checked read in getInstance never sees a holder whose second slot is
     * not yet set.
     */
    public static volatile CacheHolder instance;
    public final int type;
    public Object first;
    public Object second;

    public CacheHolder(int type) {
        this.type = type;
    }

    public static void clearAuthCache(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("cuAuthCacheName", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        // Keys come from the getAll() snapshot. Removals are queued in the editor and written
        // together by the synchronous commit() below.
        Iterator<String> iterator = sharedPreferences.getAll().keySet().iterator();
        while (true) {
            if (!iterator.hasNext()) {
                break;
            }
            String next = iterator.next();
            if (next.startsWith("accessCode")) {
                edit.remove(next);
            }
        }
        edit.commit();
    }

    public static CacheHolder getInstance() {
        if (instance == null) {
            synchronized (CacheHolder.class) {
                // The second null check inside the lock stops two threads that both passed the
                // first check from each creating an executor.
                if (instance == null) {
                    CacheHolder holder = new CacheHolder(0);
                    holder.second = Executors.newSingleThreadExecutor();
                    instance = holder;
                }
            }
        }
        return instance;
    }

    /**
     * Takes second before first, unlike the three-argument constructor. The boolean is ignored.
     */
    public CacheHolder(Object second, Object first, int type, boolean unused) {
        this.type = type;
        this.second = second;
        this.first = first;
    }

    public CacheHolder(int type, Object first, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    public final boolean hasValue() {
        // Casts second to Boolean, so a holder whose second slot holds another type throws
        // ClassCastException.
        return ((Boolean) this.second) != null;
    }

    @Override
    public final int size() {
        return ((ArrayList) this.second).size();
    }

    @Override
    public final String getTitleAt(int index) {
        // Index is a list position, for example 0 for the first section. It is not the
        // SideBarBean's own index returned by getPositionAt.
        return ((SideBarBean) ((ArrayList) this.second).get(index)).getTitle();
    }

    @Override
    public final int getPositionAt(int index) {
        return ((SideBarBean) ((ArrayList) this.second).get(index)).getIndex();
    }
}

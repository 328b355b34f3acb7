package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.tormetia.hidecalculator.beans.SideBarBean;
import com.tencent.bugly.crashreport.biz.UserInfoBean;
import com.tencent.bugly.proguard.T;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * `type` picks the role, and the meaning of first and second depends on it. For example, type 3
 * keeps a head sentinel in first and a key-to-entry HashMap in second.
 */
public final class CacheHolder implements Function1Mapper, TitleProvider, FetchCallback, T {
    public static volatile CacheHolder instance;
    public final int type;
    public Object first;
    public Object second;

    public CacheHolder(int i) {
        this.type = i;
    }

    /**
     * Only keys starting with "accessCode" are removed; everything else in the file stays. commit
     * writes synchronously on the calling thread.
     */
    public static void clearAuthCache(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("cuAuthCacheName", 0);
        SharedPreferences.Editor edit = sharedPreferences.edit();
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

    /**
     * Double-checked locking. instance is volatile and the executor is assigned before publishing,
     * so no thread sees a holder without it.
     */
    public static CacheHolder getInstance() {
        if (instance == null) {
            synchronized (CacheHolder.class) {
                if (instance == null) {
                    CacheHolder holder = new CacheHolder(0);
                    holder.second = Executors.newSingleThreadExecutor();
                    instance = holder;
                }
            }
        }
        return instance;
    }

    public static CacheHolder jsonEscape(String... strings) {
        try {
            LogChannel[] channels = new LogChannel[strings.length];
            ByteSink sink = new ByteSink();
            for (int i = 0; i < strings.length; i++) {
                String str = strings[i];
                String[] replacements = SeriesInputScaled.REPLACEMENT_CHARS;
                sink.writeByte(34);
                int length = str.length();
                int start = 0;
                for (int index = 0; index < length; index++) {
                    char charAt = str.charAt(index);
                    String replacement = charAt < 128 ? replacements[charAt] : charAt == 8232 ? "\\u2028" : charAt == 8233 ? "\\u2029" : null;
                    if (replacement != null) {
                        // The unchanged run is written before the replacement so the output keeps
                        // the input order.
                        if (start < index) {
                            sink.writeUtf8Range(start, index, str);
                        }
                        sink.writeUtf8(replacement);
                        start = index + 1;
                    }
                }
                if (start < length) {
                    sink.writeUtf8Range(start, length, str);
                }
                sink.writeByte(34);
                sink.readByte();
                channels[i] = sink.readChunk(sink.size);
            }
            // The array is cloned, so later changes by the caller do not reach the result.
            return new CacheHolder(4, (String[]) strings.clone(), OptionsIndex.of(channels));
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    public CacheHolder(Object second, Object first, int i, boolean z) {
        this.type = i;
        this.second = second;
        this.first = first;
    }

    public CacheHolder() {
        this.type = 3;
        this.first = new LinkedEntry((PoolKey) null);
        this.second = new HashMap();
    }

    public CacheHolder(int i, Object first, Object second) {
        this.type = i;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.type) {
            case 2: {
                TimeUnit unit = (TimeUnit) this.first;
                return new TimedValue(TimeSource.now(unit), unit, obj);
            }
            default:
                Object source = ((Function1Mapper) this.second).apply(obj);
                Objects.requireNonNull(source, "The mapper returned a null ObservableSource");
                return new MappedObservable((SourceStream) source, new PairMapper(5, (BinaryFunction) this.first, obj), 5);
        }
    }

    /**
     * True once second holds any Boolean, whether true or false.
     */
    public final boolean hasValue() {
        return ((Boolean) this.second) != null;
    }

    @Override
    public final void onFailure(Exception exc) {
        FetchGenerator generator = (FetchGenerator) this.second;
        LoadEntry entry = (LoadEntry) this.first;
        LoadEntry loading = generator.loadingData;
        if (loading != null && loading == entry) {
            FetchGenerator generator2 = (FetchGenerator) this.second;
            LoadEntry entry2 = (LoadEntry) this.first;
            FetcherCallback callback = generator2.callback;
            CacheKey key = generator2.originalKey;
            DataSourceFetcher fetcher = entry2.fetcher;
            callback.onFetchFailed(key, exc, fetcher, fetcher.getDataSource());
        }
    }

    /**
     * Moves the entry for key to the front, just after the head, and returns its last added value,
     * or null. A miss still creates and links an empty entry. A hit offers the passed key and
     * keeps the stored one.
     */
    public final Object pollEntry(PoolKey key) {
        HashMap hashMap = (HashMap) this.second;
        LinkedEntry entry = (LinkedEntry) hashMap.get(key);
        if (entry == null) {
            entry = new LinkedEntry(key);
            hashMap.put(key, entry);
        } else {
            key.offer();
        }
        LinkedEntry prev = entry.prev;
        prev.next = entry.next;
        entry.next.prev = prev;
        LinkedEntry head = (LinkedEntry) this.first;
        entry.prev = head;
        entry.next = head.next;
        entry.next.prev = entry;
        entry.prev.next = entry;
        ArrayList values = entry.values;
        if ((values != null ? values.size() : 0) > 0) {
            ArrayList values2 = entry.values;
            return values2.remove(values2.size() - 1);
        }
        return null;
    }

    @Override
    public final void onSuccess(Object obj) {
        FetchGenerator generator = (FetchGenerator) this.second;
        LoadEntry entry = (LoadEntry) this.first;
        LoadEntry loading = generator.loadingData;
        if (loading != null && loading == entry) {
            FetchGenerator generator2 = (FetchGenerator) this.second;
            LoadEntry entry2 = (LoadEntry) this.first;
            CacheStrategy strategy = generator2.helper.diskCacheStrategy;
            if (obj == null || !strategy.isDataCacheable(entry2.fetcher.getDataSource())) {
                generator2.callback.onFetchReady(entry2.sourceKey, obj, entry2.fetcher, entry2.fetcher.getDataSource(), generator2.originalKey);
            } else {
                generator2.dataToCache = obj;
                generator2.callback.reschedule();
            }
        }
    }

    /**
     * New keys are linked at the tail, just before the head, which is the end removeOldest drains
     * first. Existing entries keep their place, and a key may hold several values.
     */
    public final void put(PoolKey key, Object obj) {
        HashMap hashMap = (HashMap) this.second;
        LinkedEntry entry = (LinkedEntry) hashMap.get(key);
        if (entry == null) {
            entry = new LinkedEntry(key);
            entry.next = entry;
            entry.prev = entry;
            LinkedEntry head = (LinkedEntry) this.first;
            entry.prev = head.prev;
            entry.next = head;
            head.prev = entry;
            entry.prev.next = entry;
            hashMap.put(key, entry);
        } else {
            key.offer();
        }
        if (entry.values == null) {
            entry.values = new ArrayList();
        }
        entry.values.add(obj);
    }

    /**
     * Walks from the tail toward the head. Entries with no values left are unlinked and dropped
     * from the map. Returns null once only the head remains.
     */
    public final Object removeOldest() {
        LinkedEntry head = (LinkedEntry) this.first;
        LinkedEntry last = head.prev;
        while (true) {
            boolean equals = last.equals(head);
            Object obj = null;
            if (equals) {
                return null;
            }
            ArrayList values = last.values;
            if ((values != null ? values.size() : 0) > 0) {
                ArrayList values2 = last.values;
                obj = values2.remove(values2.size() - 1);
            }
            if (obj != null) {
                return obj;
            }
            last.prev.next = last.next;
            last.next.prev = last.prev;
            ((HashMap) this.second).remove(last.key);
            ((PoolKey) last.key).offer();
            // last.prev is still intact after unlinking, so the walk continues from it.
            last = last.prev;
        }
    }

    @Override
    public final String toString() {
        switch (this.type) {
            case 3:
                StringBuilder sb = new StringBuilder("GroupedLinkedMap( ");
                LinkedEntry head = (LinkedEntry) this.first;
                boolean z = false;
                for (LinkedEntry current = head.next; !current.equals(head); current = current.next) {
                    z = true;
                    sb.append('{');
                    sb.append(current.key);
                    sb.append(':');
                    ArrayList values = current.values;
                    sb.append(values != null ? values.size() : 0);
                    sb.append("}, ");
                }
                if (z) {
                    sb.delete(sb.length() - 2, sb.length());
                }
                sb.append(" )");
                return sb.toString();
            default:
                return super.toString();
        }
    }

    @Override
    public final int size() {
        return ((ArrayList) this.second).size();
    }

    @Override
    public final String getTitleAt(int i) {
        return ((SideBarBean) ((ArrayList) this.second).get(i)).getTitle();
    }

    @Override
    public void a(int i) {
    }

    @Override
    public void a(int i, com.tencent.bugly.proguard.ua uploadRequest, long j, long j2, boolean z, String str) {
        // Nothing happens unless z is true. Every bean in first gets the same timestamp, read once
        // before the loop.
        if (z) {
            com.tencent.bugly.proguard.aa.a("[UserInfo] Successfully uploaded user info.");
            long currentTimeMillis = System.currentTimeMillis();
            Iterator it = ((List) this.first).iterator();
            while (it.hasNext()) {
                UserInfoBean userInfoBean = (UserInfoBean) it.next();
                userInfoBean.f = currentTimeMillis;
                com.tencent.bugly.crashreport.biz.c.a((com.tencent.bugly.crashreport.biz.c) this.second, userInfoBean, true);
            }
        }
    }
}

package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenvolix.lib.FCore;
import com.zenvolix.lib.common.ProcessRecord;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

/**
 * Mode 2 opens both MMKV files in multi-process mode, so other processes can read the bytes the
 * server writes.
 */
public final class ProcessRecordStore {
    public static final ProcessRecordStore INSTANCE = new ProcessRecordStore();
    public static final MMKV mmkv = MMKV.mmkvWithID("f_process", 2);
    public static final MMKV xmkv = MMKV.mmkvWithID("f_process_record", 2);
    public static final HashMap processMaps = new HashMap();
    public static final ArrayList<ProcessRecord> records = new ArrayList<>();

    /**
     * Only the persisted bytes are cleared; the in-memory entry in processMaps stays.
     */
    public static final void clearProcessMap(int i) {
        synchronized (processMaps) {
            mmkv.putBytes("process_" + i, null);
        }
    }

    /**
     * Returns null when nothing is stored, when the stored count is 0, or when decoding fails; the
     * server returns its in-memory map, which may also be null.
     */
    public static final HashMap<String, ProcessRecord> loadProcessMap(int i) {
        HashMap hashMap;
        HashMap hashMap2 = processMaps;
        synchronized (hashMap2) {
            // The server keeps the maps in memory; other processes read them back from MMKV
            if (FCore.Companion.isServer()) {
                return (HashMap) hashMap2.get(Integer.valueOf(i));
            }
            HashMap hashMap3 = new HashMap();
            byte[] bytes = mmkv.getBytes("process_" + i, null);
            if (bytes == null) {
                return null;
            }
            // Layout read here: an int count, then that many pairs of string key and ProcessRecord
            // parcelable, as saveProcessMap writes them.
            Parcel parcelObtain = Parcel.obtain();
            try {
                parcelObtain.unmarshall(bytes, 0, bytes.length);
                parcelObtain.setDataPosition(0);
                int i2 = parcelObtain.readInt();
                if (i2 == 0) {
                    parcelObtain.recycle();
                    hashMap = null;
                } else {
                    for (int i3 = 0; i3 < i2; i3++) {
                        String string = parcelObtain.readString();
                        Intrinsics.checkNotNull(string);
                        Parcelable parcelable = parcelObtain.readParcelable(ProcessRecord.class.getClassLoader());
                        Intrinsics.checkNotNull(parcelable);
                        hashMap3.put(string, (ProcessRecord) parcelable);
                    }
                    parcelObtain.recycle();
                    hashMap = hashMap3;
                }
            } catch (Throwable th) {
                try {
                    th.printStackTrace();
                    parcelObtain.recycle();
                    hashMap = null;
                } catch (Throwable th2) {
                    parcelObtain.recycle();
                    throw th2;
                }
            }
        }
        return hashMap;
    }

    /**
     * The map is kept by reference, so later caller changes show in memory but reach MMKV only on
     * the next put.
     */
    public static final void saveProcessMap(HashMap hashMap, int i) {
        HashMap hashMap2 = processMaps;
        synchronized (hashMap2) {
            hashMap2.put(Integer.valueOf(i), hashMap);
            Parcel parcelObtain = Parcel.obtain();
            try {
                parcelObtain.writeInt(hashMap.size());
                Set setKeySet = hashMap.keySet();
                Iterator it = setKeySet.iterator();
                while (it.hasNext()) {
                    String str = (String) it.next();
                    parcelObtain.writeString(str);
                    parcelObtain.writeParcelable((Parcelable) hashMap.get(str), 0);
                }
                parcelObtain.setDataPosition(0);
                mmkv.putBytes("process_" + i, parcelObtain.marshall());
            } catch (Throwable th) {
                try {
                    th.printStackTrace();
                } catch (Throwable th2) {
                    parcelObtain.recycle();
                    throw th2;
                }
            }
            parcelObtain.recycle();
        }
    }

    /**
     * Each record is persisted under its pid, then the list is replaced by exactly arrayList; the
     * per-item adds are dropped by the clear. Stored entries for pids absent from arrayList stay
     * in xmkv.
     */
    public static void saveRecords(ArrayList arrayList) {
        ArrayList arrayList2 = records;
        synchronized (arrayList2) {
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                ProcessRecord record = (ProcessRecord) it.next();
                // Taking the same monitor again is allowed, since Java locks are reentrant.
                synchronized (records) {
                    Parcel parcelObtain = Parcel.obtain();
                    try {
                        parcelObtain.writeParcelable(record, 0);
                        parcelObtain.setDataPosition(0);
                        xmkv.putBytes("record_" + record.getPid(), parcelObtain.marshall());
                    } catch (Throwable th) {
                        try {
                            th.printStackTrace();
                        } catch (Throwable th2) {
                            parcelObtain.recycle();
                            throw th2;
                        }
                    }
                    parcelObtain.recycle();
                    records.add(record);
                }
            }
            records.clear();
            records.addAll(arrayList);
        }
    }

    /**
     * Reads MMKV directly without the records lock; null when the pid has no stored bytes or
     * decoding fails.
     */
    public static ProcessRecord getRecord(int i) {
        byte[] bytes = xmkv.getBytes("record_" + i, null);
        if (bytes == null) {
            return null;
        }
        ProcessRecord record = null;
        Parcel parcelObtain = Parcel.obtain();
        try {
            parcelObtain.unmarshall(bytes, 0, bytes.length);
            parcelObtain.setDataPosition(0);
            Parcelable parcelable = parcelObtain.readParcelable(ProcessRecord.class.getClassLoader());
            Intrinsics.checkNotNull(parcelable);
            record = (ProcessRecord) parcelable;
            parcelObtain.recycle();
        } catch (Throwable th) {
            try {
                th.printStackTrace();
                parcelObtain.recycle();
            } catch (Throwable th2) {
                parcelObtain.recycle();
                throw th2;
            }
        }
        return record;
    }

    /**
     * Returns the shared live list, not a copy; the lock is released before callers use it.
     */
    public static ArrayList<ProcessRecord> getRecords() {
        ArrayList arrayList;
        ArrayList arrayList2 = records;
        synchronized (arrayList2) {
            arrayList = records;
        }
        return arrayList;
    }

    /**
     * The record is written to MMKV first; a write failure is only printed and the record is still
     * added.
     */
    public static void saveRecord(ProcessRecord processRecord) {
        synchronized (records) {
            Parcel parcelObtain = Parcel.obtain();
            try {
                parcelObtain.writeParcelable(processRecord, 0);
                parcelObtain.setDataPosition(0);
                xmkv.putBytes("record_" + processRecord.getPid(), parcelObtain.marshall());
            } catch (Throwable th) {
                try {
                    th.printStackTrace();
                } catch (Throwable th2) {
                    parcelObtain.recycle();
                    throw th2;
                }
            }
            parcelObtain.recycle();
            records.add(processRecord);
        }
    }

    /**
     * The MMKV entry is keyed by pid only, while the list removal matches by equals.
     */
    public static void removeRecord(ProcessRecord processRecord) {
        ArrayList arrayList = records;
        synchronized (arrayList) {
            xmkv.removeValueForKey("record_" + processRecord.getPid());
            records.remove(processRecord);
        }
    }
}

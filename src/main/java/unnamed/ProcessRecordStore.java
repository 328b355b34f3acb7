/*
 * Stores per-fuid process maps and per-pid process records in two MMKV stores as marshalled
 * Parcels, and also keeps them in memory. saveProcessMap writes both the in-memory map and its
 * bytes. loadProcessMap returns the in-memory copy on the server and decodes the bytes in other
 * processes. saveRecord, saveRecords and removeRecord change xmkv and the records list together,
 * while getRecord reads a single record from xmkv alone. processMaps is the lock for map
 * operations and records is the lock for record operations; getRecord takes neither lock.
 */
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
 * Both MMKV files are opened in multi-process mode, so other processes can read the bytes the
 * server writes.
 */
public final class ProcessRecordStore {
    public static final ProcessRecordStore INSTANCE = new ProcessRecordStore();
    /**
     * mmkv holds "process_<fuid>" entries, each a count followed by name and record pairs.
     */
    public static final MMKV mmkv = MMKV.mmkvWithID("f_process", MMKV.MULTI_PROCESS_MODE);
    /**
     * xmkv holds "record_<pid>" entries, each a single marshalled ProcessRecord.
     */
    public static final MMKV xmkv = MMKV.mmkvWithID("f_process_record", MMKV.MULTI_PROCESS_MODE);
    /**
     * Maps Integer fuid to its HashMap of records, and also serves as the lock for the map
     * methods.
     */
    public static final HashMap processMaps = new HashMap();
    public static final ArrayList<ProcessRecord> records = new ArrayList<>();

    public static final void clearProcessMap(int fuid) {
        synchronized (processMaps) {
            // Only the stored bytes are cleared. The entry in processMaps stays, so on the server
            // loadProcessMap keeps returning it.
            mmkv.putBytes("process_" + fuid, null);
        }
    }

    /**
     * Outside the server, this returns null when no bytes are stored, when the stored count is
     * zero, or when decoding throws. A stored count of 0, for example, gives null and not an empty
     * map.
     */
    public static final HashMap<String, ProcessRecord> loadProcessMap(int fuid) {
        HashMap processMap;
        HashMap maps = processMaps;
        synchronized (maps) {
            // The server keeps the maps in memory; other processes read them back from MMKV
            if (FCore.Companion.isServer()) {
                return (HashMap) maps.get(Integer.valueOf(fuid));
            }
            HashMap loaded = new HashMap();
            byte[] bytes = mmkv.getBytes("process_" + fuid, null);
            if (bytes == null) {
                return null;
            }
            // Layout read here: an int count, then that many pairs of string key and ProcessRecord
            // parcelable, as saveProcessMap writes them.
            Parcel parcel = Parcel.obtain();
            try {
                parcel.unmarshall(bytes, 0, bytes.length);
                parcel.setDataPosition(0);
                int count = parcel.readInt();
                if (count == 0) {
                    parcel.recycle();
                    processMap = null;
                } else {
                    for (int i = 0; i < count; i++) {
                        String name = parcel.readString();
                        // A null name or record makes checkNotNull throw, which lands in the catch
                        // below and yields null.
                        Intrinsics.checkNotNull(name);
                        Parcelable parcelable = parcel.readParcelable(ProcessRecord.class.getClassLoader());
                        Intrinsics.checkNotNull(parcelable);
                        loaded.put(name, (ProcessRecord) parcelable);
                    }
                    parcel.recycle();
                    processMap = loaded;
                }
            } catch (Throwable th) {
                try {
                    th.printStackTrace();
                    parcel.recycle();
                    processMap = null;
                } catch (Throwable th2) {
                    parcel.recycle();
                    throw th2;
                }
            }
        }
        return processMap;
    }

    public static final void saveProcessMap(HashMap processMap, int fuid) {
        HashMap maps = processMaps;
        synchronized (maps) {
            // The in-memory map is replaced before marshalling, so the server sees the new map
            // even if writing the bytes fails. processMap must be non-null because its size is
            // read next.
            maps.put(Integer.valueOf(fuid), processMap);
            Parcel parcel = Parcel.obtain();
            try {
                // The count is written first, so the layout matches what loadProcessMap reads
                // back.
                parcel.writeInt(processMap.size());
                Set names = processMap.keySet();
                Iterator it = names.iterator();
                while (it.hasNext()) {
                    String name = (String) it.next();
                    parcel.writeString(name);
                    parcel.writeParcelable((Parcelable) processMap.get(name), 0);
                }
                parcel.setDataPosition(0);
                mmkv.putBytes("process_" + fuid, parcel.marshall());
            } catch (Throwable th) {
                try {
                    th.printStackTrace();
                } catch (Throwable th2) {
                    parcel.recycle();
                    throw th2;
                }
            }
            // The parcel is recycled on both the normal path and the caught-failure path.
            parcel.recycle();
        }
    }

    /**
     * Each record is persisted under its pid, then the list is replaced by exactly newRecords; the
     * per-item adds are dropped by the clear. Stored entries for pids absent from newRecords stay
     * in xmkv.
     */
    public static void saveRecords(ArrayList newRecords) {
        ArrayList list = records;
        synchronized (list) {
            Iterator it = newRecords.iterator();
            while (it.hasNext()) {
                ProcessRecord record = (ProcessRecord) it.next();
                // Taking the records lock again here is reentrant, because saveRecords already
                // holds the same monitor.
                synchronized (records) {
                    Parcel parcel = Parcel.obtain();
                    try {
                        parcel.writeParcelable(record, 0);
                        parcel.setDataPosition(0);
                        xmkv.putBytes("record_" + record.getPid(), parcel.marshall());
                    } catch (Throwable th) {
                        try {
                            th.printStackTrace();
                        } catch (Throwable th2) {
                            parcel.recycle();
                            throw th2;
                        }
                    }
                    parcel.recycle();
                    records.add(record);
                }
            }
            records.clear();
            records.addAll(newRecords);
        }
    }

    public static ProcessRecord getRecord(int pid) {
        // This reads xmkv directly without a lock, so it returns whatever the last write stored
        // for this pid. It returns null if no bytes are stored or if decoding fails.
        byte[] bytes = xmkv.getBytes("record_" + pid, null);
        if (bytes == null) {
            return null;
        }
        ProcessRecord record = null;
        Parcel parcel = Parcel.obtain();
        try {
            parcel.unmarshall(bytes, 0, bytes.length);
            parcel.setDataPosition(0);
            Parcelable parcelable = parcel.readParcelable(ProcessRecord.class.getClassLoader());
            Intrinsics.checkNotNull(parcelable);
            record = (ProcessRecord) parcelable;
            parcel.recycle();
        } catch (Throwable th) {
            try {
                th.printStackTrace();
                parcel.recycle();
            } catch (Throwable th2) {
                parcel.recycle();
                throw th2;
            }
        }
        return record;
    }

    public static ArrayList<ProcessRecord> getRecords() {
        ArrayList list;
        ArrayList lock = records;
        synchronized (lock) {
            // This returns the live records list itself. The lock covers only reading the
            // reference, so callers see later changes and must synchronize on the list themselves
            // to read it.
            list = records;
        }
        return list;
    }

    /**
     * The stored entry for this pid is overwritten, but the record is always appended to the list,
     * so saving the same record twice lists it twice.
     */
    public static void saveRecord(ProcessRecord record) {
        synchronized (records) {
            Parcel parcel = Parcel.obtain();
            try {
                parcel.writeParcelable(record, 0);
                parcel.setDataPosition(0);
                xmkv.putBytes("record_" + record.getPid(), parcel.marshall());
            } catch (Throwable th) {
                try {
                    th.printStackTrace();
                } catch (Throwable th2) {
                    parcel.recycle();
                    throw th2;
                }
            }
            parcel.recycle();
            records.add(record);
        }
    }

    public static void removeRecord(ProcessRecord record) {
        ArrayList list = records;
        synchronized (list) {
            // The stored entry is removed by pid. ArrayList.remove then drops only the first
            // element equal to record.
            xmkv.removeValueForKey("record_" + record.getPid());
            records.remove(record);
        }
    }
}

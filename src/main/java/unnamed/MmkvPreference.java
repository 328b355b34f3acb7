package unnamed;

import com.tencent.mmkv.MMKV;

import kotlin.reflect.KProperty;

/**
 * A setting kept in MMKV under key; the default's type (Boolean, Integer or String) picks how it
 * is stored, and reads give the default until a value is written.
 */
public class MmkvPreference<Data> {
    public final String key;
    public final Object defaultValue;
    public final MMKV mmkv;

    public MmkvPreference(String key, Object defaultValue, MMKV mmkv) {
        this.key = key;
        this.defaultValue = defaultValue;
        this.mmkv = mmkv;
    }

    public Object getValue(Object thisRef, KProperty property) {
        if (defaultValue instanceof Boolean) {
            return mmkv.decodeBool(key, (Boolean) defaultValue);
        }
        if (defaultValue instanceof Integer) {
            return mmkv.decodeInt(key, (Integer) defaultValue);
        }
        String value = mmkv.decodeString(key);
        return value != null ? value : defaultValue;
    }

    public void setValue(Object thisRef, KProperty property, Object value) {
        if (value instanceof Boolean) {
            mmkv.encode(key, (Boolean) value);
        } else if (value instanceof Integer) {
            mmkv.encode(key, (Integer) value);
        } else {
            mmkv.encode(key, (String) value);
        }
    }
}

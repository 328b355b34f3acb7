// Stand-in for Tencent MMKV (its native library loads only on Android devices): the same key-value
// calls, kept in SharedPreferences files named "mmkv_<id>" (bytes as Base64 strings).
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.blankj.utilcode.util.Utils;

public class MMKV {
    public static final int SINGLE_PROCESS_MODE = 1;
    public static final int MULTI_PROCESS_MODE = 2;

    private static Context context;
    private final String id;

    private MMKV(String id) {
        this.id = id;
    }

    private SharedPreferences prefs() {
        // When initialize has not been called, this stub falls back to Utils.getApp(), whereas
        // MMKV throws IllegalStateException until initialize has run.
        Context app = context != null ? context : Utils.getApp();
        return app.getSharedPreferences("mmkv_" + id, Context.MODE_PRIVATE);
    }

    public static String initialize(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        return context.getFilesDir() + "/mmkv";
    }

    public static MMKV defaultMMKV() {
        return new MMKV("default");
    }

    public static MMKV mmkvWithID(String id, int mode) {
        // mode is ignored here; unlike MMKV's MULTI_PROCESS_MODE, nothing keeps the store
        // consistent across processes.
        return new MMKV(id);
    }

    public boolean encode(String key, String value) {
        return prefs().edit().putString(key, value).commit();
    }

    public boolean encode(String key, boolean value) {
        return prefs().edit().putBoolean(key, value).commit();
    }

    public boolean encode(String key, int value) {
        return prefs().edit().putInt(key, value).commit();
    }

    public String decodeString(String key) {
        return prefs().getString(key, null);
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        return prefs().getBoolean(key, defaultValue);
    }

    public int decodeInt(String key, int defaultValue) {
        return prefs().getInt(key, defaultValue);
    }

    public boolean putBytes(String key, byte[] value) {
        return encode(key, value == null ? null : Base64.encodeToString(value, Base64.NO_WRAP));
    }

    public byte[] getBytes(String key, byte[] defaultValue) {
        String value = decodeString(key);
        return value == null ? defaultValue : Base64.decode(value, Base64.NO_WRAP);
    }

    public void removeValueForKey(String key) {
        prefs().edit().remove(key).commit();
    }

    public void clearAll() {
        prefs().edit().clear().commit();
    }
}

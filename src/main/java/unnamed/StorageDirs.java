package unnamed;

import android.content.Context;

import com.zenvolix.lib.FCore;

import java.io.File;

/**
 * The engine's directory layout. Internal: files/fcore (system, proc, app, data/user/&lt;user&gt;/&lt;pkg&gt;,
 * data/user_de/&lt;user&gt;/&lt;pkg&gt;); external: the host's external files dir fcore, standing in for the
 * virtual sdcard (storage/emulated/&lt;user&gt;/Android/data/&lt;pkg&gt;).
 */
public final class StorageDirs {
    public static final StorageDirs INSTANCE = new StorageDirs();
    public static final File baseDir;
    public static final File root;
    public static final File extraDir;

    static {
        Context context = FCore.Companion.getContext();
        baseDir = new File(context.getFilesDir(), "fcore");
        root = baseDir;
        File external = context.getExternalFilesDir("fcore");
        extraDir = external != null ? external : new File(baseDir, "external");
    }

    private StorageDirs() {
    }

    public static File getSystemDir() {
        return new File(baseDir, "system");
    }

    public static File getSdcardDir() {
        return extraDir;
    }

    public static File getDataDir(int userId, String packageName) {
        return new File(new File(new File(baseDir, "data/user"), String.valueOf(userId)), packageName);
    }

    public static File getUserPackageDir(int userId, String packageName) {
        return new File(new File(new File(baseDir, "data/user_de"), String.valueOf(userId)), packageName);
    }

    public static File getExternalDataDir(int userId, String packageName) {
        return new File(new File(new File(extraDir, "storage/emulated"), String.valueOf(userId)), "Android/data/" + packageName);
    }

    /** The private data exported and imported with an app: its data dir. */
    public static File getPrivateDir(int userId, String packageName) {
        return getDataDir(userId, packageName);
    }

    /** The external data exported and imported with an app. */
    public static File getExternalDir(int userId, String packageName) {
        return getExternalDataDir(userId, packageName);
    }
}

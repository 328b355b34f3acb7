package unnamed;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Deletes one entry of a directory (a file, a link, or a directory with its contents). */
public final class DirectoryCleaner {
    private DirectoryCleaner() {
    }

    public static void applyToChild(File dir, String name, IoUtils utils) {
        deleteEntry(dir, name, utils);
    }

    public static void deleteEntry(File dir, String name, IoUtils utils) {
        IoUtils.deleteRecursively(new File(dir, name));
    }

    /** Deletes the entry, then tells onDeleted about it. */
    public static void deleteChild(File dir, String name, Function1<? super File, Unit> onDeleted) {
        File child = new File(dir, name);
        IoUtils.deleteRecursively(child);
        onDeleted.invoke(child);
    }
}

/*
 * Reads hidden static fields of a class by reflection, turning any lookup or access failure into
 * null. Only a StrictMode mirror is created here.
 */
package unnamed;

import android.os.StrictMode;

import java.lang.reflect.Field;

/**
 * Mirrors of hidden framework statics, read by reflection; a value that is absent reads as null.
 */
public final class ReflectionMirrors {
    /**
     * A single mirror over StrictMode shared by all callers.
     */
    private static final ReflectionMirrors STRICT_MODE = new ReflectionMirrors(StrictMode.class);
    private final Class<?> type;

    private ReflectionMirrors(Class<?> type) {
        this.type = type;
    }

    public static ReflectionMirrors strictMode() {
        return STRICT_MODE;
    }

    public Integer DETECT_VM_FILE_URI_EXPOSURE() {
        // The cast sits outside the try, so a field of another type throws ClassCastException
        // instead of giving null.
        return (Integer) staticField("DETECT_VM_FILE_URI_EXPOSURE");
    }

    public Integer PENALTY_DEATH_ON_FILE_URI_EXPOSURE() {
        return (Integer) staticField("PENALTY_DEATH_ON_FILE_URI_EXPOSURE");
    }

    private Object staticField(String name) {
        try {
            // Finds only fields declared on this class itself, not inherited ones.
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(null);
        } catch (Throwable e) {
            // A missing field or a denied access both end here as null.
            return null;
        }
    }
}

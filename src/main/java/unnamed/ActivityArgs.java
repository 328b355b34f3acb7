/*
 * Gives the positions of startActivity's arguments in a proxied call's argument array, shifted by
 * one from API 30 on, and reads the resolved type from that array.
 */
package unnamed;

import android.os.Build;

/**
 * Argument slots of IActivityManager.startActivity(caller, callingPackage, [callingFeatureId on R+],
 * intent, resolvedType, resultTo, resultWho, requestCode, flags, profilerInfo, options).
 */
public final class ActivityArgs {
    /**
     * Example: on API 30 the intent is args[3] and options args[10]; below it they are args[2] and
     * args[9].
     */
    public static final int intentIndex = Build.VERSION.SDK_INT >= 30 ? 3 : 2;
    public static final int resolvedTypeIndex = intentIndex + 1;
    public static final int resultToIndex = intentIndex + 2;
    public static final int resultWhoIndex = intentIndex + 3;
    public static final int requestCodeIndex = intentIndex + 4;
    public static final int flagsIndex = intentIndex + 5;
    public static final int optionsIndex = intentIndex + 7;

    private ActivityArgs() {
    }

    public static String resolvedType(Object[] args) {
        // A null or short array, or a non-String slot, gives null instead of throwing.
        if (args == null || args.length <= resolvedTypeIndex) {
            return null;
        }
        Object type = args[resolvedTypeIndex];
        return type instanceof String ? (String) type : null;
    }
}

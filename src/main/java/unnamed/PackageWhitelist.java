package unnamed;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/** Packages outside the virtual space a virtual app may start activities in. */
public final class PackageWhitelist {
    private static final Set<String> packages = new HashSet<>(Arrays.asList(
            "android", "com.android.settings", "com.android.packageinstaller",
            "com.google.android.packageinstaller", "com.android.documentsui", "com.android.chrome"));

    public static boolean isAllowed(int userId, String packageName) {
        return packageName != null && packages.contains(packageName);
    }
}

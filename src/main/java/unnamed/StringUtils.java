/*
 * String helpers: a null-or-empty check and a hand-written hash.
 */
package unnamed;

import java.util.regex.Pattern;

public abstract class StringUtils {
    public static final int HASH_SEED;

    /**
     * Same formula as String.hashCode, h = 31*h + c with int overflow wrapping; "ab" gives
     * 97*31+98 = 3105, and an empty string gives 0.
     */
    public static int javaHash(String s) {
        int h = 0;
        if (s.length() > 0) {
            char[] tempChar = s.toCharArray();

            for (int i = 0; i < tempChar.length; i++) {
                h = tempChar[i] + 31 * h;
            }
        }

        return h;
    }

    public static boolean isNullOrEmpty(String value) {
        return value == null || value.length() <= 0;
    }

    static {
        HASH_SEED = 0;

        Pattern.compile("([\t\r\n])+");
    }
}

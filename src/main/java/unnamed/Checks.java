package unnamed;

/**
 * The checks ProcessRecordStore makes: keys built as prefix plus value, and values that must be present.
 */
public final class Checks {
    public static String concat(Object obj, String prefix) {
        return prefix + obj;
    }

    public static void checkNotNull(Object obj) {
        if (obj == null) {
            throw new NullPointerException();
        }
    }
}

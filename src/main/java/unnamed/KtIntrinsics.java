package unnamed;

/**
 * kotlin.jvm.internal.Intrinsics calls as R8 outlined them: concat(value, prefix) is prefix + value.
 */
public final class KtIntrinsics {
    public static void checkNotNullParameter(Object value, String paramName) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, paramName);
    }

    public static String concat(int value, String prefix) {
        return prefix + value;
    }
}

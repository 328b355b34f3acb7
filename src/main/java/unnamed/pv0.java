package unnamed;

/**
 * kotlin.jvm.internal.Intrinsics under its shrunk member names; t(value, prefix) is the outlined
 * string concatenation prefix + value.
 */
public final class pv0 {
    public static boolean c(Object first, Object second) {
        return kotlin.jvm.internal.Intrinsics.areEqual(first, second);
    }

    public static void f(Object value) {
        kotlin.jvm.internal.Intrinsics.checkNotNull(value);
    }

    public static void h(Object value, String expression) {
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void i(Object value, String paramName) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, paramName);
    }

    public static String t(Object value, String prefix) {
        return prefix + value;
    }
}

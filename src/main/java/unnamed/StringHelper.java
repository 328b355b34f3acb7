/*
 * Static helpers: string and StringBuilder concatenation shortcuts, hex formatting into builders
 * and annotated output, a linear value map, argument null checks, a prefix copy of a 1..10 table,
 * and name lookups for small integer codes.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import com.android.dx.util.AnnotatedOutput;
import com.android.dx.util.Hex;

import java.lang.reflect.Method;

import kotlin.jvm.internal.Intrinsics;

public abstract class StringHelper {
    public static final int[] sequence = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10};

    /**
     * Shifts by value, scales, then offsets; e.g. input 5, value 2, scale 3, offset 1 gives
     * (5-2)*3+1 = 10.
     */
    public static float mapValue(float input, float value, float scale, float offset) {
        return ((input - value) * scale) + offset;
    }

    /**
     * The String arguments are used as the parameter names in the exception Kotlin throws when
     * method or callback is null; args gets a plain null check.
     */
    public static void checkInvocationArgs(Method method, String methodName, HookCallback callback, String callbackName, Object[] args) {
        Intrinsics.checkNotNullParameter(method, methodName);
        Intrinsics.checkNotNullParameter(callback, callbackName);
        Intrinsics.checkNotNull(args);
    }

    public static StringBuilder newBuilderWithTwo(String a, String b) {
        return new StringBuilder().append(a).append(b);
    }

    public static String concatThreeStrings(String a, String b, String c) {
        return new StringBuilder(a).append(b).append(c).toString();
    }

    public static String concatTwo(String a, String b) {
        return a + b;
    }

    public static String concatThree(String a, String b, String c) {
        return a + b + c;
    }

    /**
     * Mutates the caller's builder and returns the whole builder contents, not just the appended
     * hex; e.g. value 255 appends ff.
     */
    public static String appendHexInt(StringBuilder sb, int value) {
        sb.append(Integer.toHexString(value));
        return sb.toString();
    }

    /**
     * Copies the first length entries of sequence, e.g. 3 gives {1, 2, 3}; a length above 10 makes
     * arraycopy throw IndexOutOfBoundsException and a negative length fails at allocation with
     * NegativeArraySizeException.
     */
    public static int[] copySequence(int length) {
        int[] result = new int[length];
        System.arraycopy(sequence, 0, result, 0, length);
        return result;
    }

    public static String appendHexU2(StringBuilder sb, int value) {
        sb.append(Hex.u2(value));
        return sb.toString();
    }

    public static String appendIntAndChar(StringBuilder sb, int value, char c) {
        sb.append(value);
        sb.append(c);
        return sb.toString();
    }

    public static String appendStringAndChar(StringBuilder sb, String s, char c) {
        sb.append(s);
        sb.append(c);
        return sb.toString();
    }

    /**
     * The int goes before the string regardless of parameter order; e.g. s "px" with value 4
     * appends 4px.
     */
    public static String appendIntBeforeString(StringBuilder sb, String s, int value) {
        sb.append(value);
        sb.append(s);
        return sb.toString();
    }

    public static String appendInt(int value, String prefix) {
        return new StringBuilder(prefix).append(value).toString();
    }

    public static String appendIntAndString(int value, String prefix, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix).toString();
    }

    public static String appendLong(long value, String prefix) {
        return new StringBuilder(prefix).append(value).toString();
    }

    public static String appendFragment(String prefix, Fragment fragment, String suffix) {
        return new StringBuilder(prefix).append(fragment).append(suffix).toString();
    }

    public static String appendTwoStrings(StringBuilder sb, String a, String b) {
        sb.append(a);
        sb.append(b);
        return sb.toString();
    }

    public static StringBuilder newBuilder(String s) {
        return new StringBuilder().append(s);
    }

    public static StringBuilder newBuilderWithThree(String a, String b, String c) {
        return new StringBuilder(a).append(b).append(c);
    }

    /**
     * The annotation text is the builder's whole content after the value is appended as eight hex
     * digits.
     */
    public static void annotateHex(int value, StringBuilder sb, AnnotatedOutput output, int offset) {
        sb.append(Hex.u4(value));
        output.annotate(offset, sb.toString());
    }

    /**
     * Returns normally only for null; any other object raises ClassCastException.
     */
    public static void throwIfNonNull(Object o) {
        if (o != null) {
            throw new ClassCastException();
        }
    }

    public static void appendFourStrings(StringBuilder sb, String a, String b, String c, String d) {
        sb.append(a);
        sb.append(b);
        sb.append(c);
        sb.append(d);
    }

    public static String appendObject(Object o, String s) {
        return new StringBuilder(s).append(o).toString();
    }

    /**
     * Codes 1 to 10 map to token names; any other code returns the four-letter text null, not a
     * null reference.
     */
    public static String jsonTokenName(int token) {
        switch (token) {
            case 1:
                return "BEGIN_ARRAY";
            case 2:
                return "END_ARRAY";
            case 3:
                return "BEGIN_OBJECT";
            case 4:
                return "END_OBJECT";
            case 5:
                return "NAME";
            case 6:
                return "STRING";
            case 7:
                return "NUMBER";
            case 8:
                return "BOOLEAN";
            case 9:
                return "NULL";
            case 10:
                return "END_DOCUMENT";
            default:
                return "null";
        }
    }

    /**
     * Same pattern for stages 1 to 6; other values also yield the text null.
     */
    public static String stageName(int stage) {
        switch (stage) {
            case 1:
                return "INITIALIZE";
            case 2:
                return "RESOURCE_CACHE";
            case 3:
                return "DATA_CACHE";
            case 4:
                return "SOURCE";
            case 5:
                return "ENCODE";
            case 6:
                return "FINISHED";
            default:
                return "null";
        }
    }

    /**
     * Zero is rejected by throwing null, which the JVM turns into a NullPointerException; e.g. 5
     * returns 4, and negative values pass through, so -1 becomes -2.
     */
    public static int decrementChecked(int value) {
        if (value == 0) {
            throw null;
        }
        return value - 1;
    }
}

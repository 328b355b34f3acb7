/*
 * Formats a StackTraceElement array as an indented tree, one frame per line. An empty array gives
 * null, and a single frame gets the "─" prefix. A longer array gets "├" on each frame except the
 * last, which gets "└" and no trailing line separator; two frames a and b become "\t├ a", a
 * separator, then "\t└ b".
 */
package unnamed;

public class StackTraceFormatter implements ObjectFormatter {

    private static final String MIDDLE_PREFIX = "\t├ ";
    private static final String LAST_PREFIX = "\t└ ";
    private static final String SINGLE_PREFIX = "\t─ ";

    @Override
    public final String format(Object value) {
        final StackTraceElement[] elements = (StackTraceElement[]) value;
        final StringBuilder stringBuilder = new StringBuilder(256);
        return elements.length == 0 ? null : (elements.length == 1) ? SINGLE_PREFIX + elements[0].toString() : new Object() {
            public final String toString() {
                for (int i = 0, size = elements.length; i < size; i++) {
                    if (i != size - 1) {
                        stringBuilder.append(MIDDLE_PREFIX).append(elements[i].toString()).append(TextUtil.LINE_SEPARATOR);
                    } else {
                        stringBuilder.append(LAST_PREFIX).append(elements[i].toString());
                    }
                }
                return stringBuilder.toString();
            }
        }.toString();
    }
}

package unnamed;

public class StackTraceFormatter implements ObjectFormatter {

    private static final String MIDDLE_PREFIX = "\t├ ";
    private static final String LAST_PREFIX = "\t└ ";
    private static final String SINGLE_PREFIX = "\t─ ";

    @Override
    public final String format(Object obj) {
        final StackTraceElement[] element = (StackTraceElement[]) obj;
        final StringBuilder stringBuilder = new StringBuilder(256);
        // Empty array yields null; one frame gets SINGLE_PREFIX alone. Otherwise each frame gets
        // its own line, the last uses LAST_PREFIX and has no trailing separator.
        return element.length == 0 ? null : (element.length == 1) ? SINGLE_PREFIX + element[0].toString() : new Object() {
            public final String toString() {
                for (int i = 0, size = element.length; i < size; i++) {
                    if (i != size - 1) {
                        stringBuilder.append(MIDDLE_PREFIX).append(element[i].toString()).append(TextUtil.LINE_SEPARATOR);
                    } else {
                        stringBuilder.append(LAST_PREFIX).append(element[i].toString());
                    }
                }
                return stringBuilder.toString();
            }
        }.toString();
    }
}

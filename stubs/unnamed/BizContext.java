// Stand-in for the Alipay SDK's biz context (not served): the context a pay/auth call carries, collecting the SDK's log events.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class BizContext {
    /** "type|name|detail" per event, oldest first. */
    public final List<String> events = new ArrayList<>();

    /** Records an event in context; a null context records nothing. */
    public static void logDetail(BizContext context, String type, String name, String detail) {
        if (context != null) {
            context.events.add(type + "|" + name + "|" + detail);
        }
    }

    public static void logError(BizContext context, String type, String name, Throwable error) {
        logDetail(context, type, name, String.valueOf(error));
    }
}

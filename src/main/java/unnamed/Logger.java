package unnamed;

import android.util.Log;

/**
 * A logger made from an xLog logger builder (LoggerFactory's per-tag settings); error logs to logcat.
 */
public final class Logger {
    public final com.elvishew.xlog.Logger.Builder config;

    public Logger(com.elvishew.xlog.Logger.Builder config) {
        this.config = config;
    }

    public static void error(String tag, String message, Throwable e) {
        Log.e(tag, message, e);
    }
}

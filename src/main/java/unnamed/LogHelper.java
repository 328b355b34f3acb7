package unnamed;

import android.util.Log;

/**
 * Prints one message to logcat under a tag (the engine's tag when none is given).
 */
public final class LogHelper {
    public final String tag;

    public LogHelper(String tag) {
        this.tag = tag;
    }

    public static LogHelper with(String tag) {
        return new LogHelper(tag);
    }

    public void print(int priority, String message) {
        Log.println(priority, tag == null ? "FCore" : tag, String.valueOf(message));
    }
}

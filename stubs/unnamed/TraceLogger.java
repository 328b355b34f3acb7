// Stand-in for the Alipay SDK's log utility (not served): writes a caught throwable to the Android log.
package unnamed;

import android.util.Log;

public final class TraceLogger {
    public static void logStackTrace(Throwable error) {
        Log.e("TraceLogger", "", error);
    }
}

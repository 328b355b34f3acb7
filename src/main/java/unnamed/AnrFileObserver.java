/*
 * A file observer that reacts only to events with a non-null path that contains "trace" once
 * prefixed with "/data/anr/". Such an event raises an exception, which is caught and logged under
 * the xcrash tag.
 */
package unnamed;

import android.os.FileObserver;
import android.util.Log;

import java.io.File;

public class AnrFileObserver extends FileObserver {
    @Override
    public final void onEvent(int event, String path) {
        try {
            if (path != null && "/data/anr/".concat(path).contains("trace")) {
                // throws a NullPointerException, which the catch below logs
                throw null;
            }
        } catch (Exception e) {
            CrashConfig.instance.getClass();
            Log.e("xcrash", "AnrHandler fileObserver onEvent failed", e);
        }
    }

    protected AnrFileObserver() {
        super((File) null);
    }
}

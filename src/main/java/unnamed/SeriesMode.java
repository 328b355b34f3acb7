package unnamed;

import android.app.Activity;

import java.util.Stack;

/**
 * Type 21 is the holder of the activity stack that BaseActivity keeps; type 20 is the application
 * callback that App hands to the engine.
 */
public final class SeriesMode {
    public static SeriesMode instance;

    public static Stack<Activity> activityStack;

    public final int type;

    public SeriesMode(int type) {
        this.type = type;
    }
}

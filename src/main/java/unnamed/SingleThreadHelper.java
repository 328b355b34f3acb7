package unnamed;

import java.util.concurrent.Executors;

/**
 * Loading this class creates an executor as a side effect.
 */
public abstract class SingleThreadHelper {

    public static final int FLAG_NONE;

    static {
        FLAG_NONE = 0;
        // the created executor is not kept
        Executors.newSingleThreadExecutor();
    }

}

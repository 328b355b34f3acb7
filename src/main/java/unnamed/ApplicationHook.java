package unnamed;

import android.app.Application;

import com.zenvolix.lib.abs.FHook;

/**
 * Records the process's Application in FActivityThread once the virtual app is attached, so
 * receivers, services and pending activities load classes with the app's loader.
 */
public final class ApplicationHook implements FHook {
    public static final ApplicationHook instance = new ApplicationHook();

    @Override
    public void setup() {
        FActivityThread thread = FActivityThread.instance;
        if (thread.mApplication != null) {
            return;
        }
        try {
            Object activityThread = FActivityThread.activityThread.getValue();
            java.lang.reflect.Field field = activityThread.getClass().getDeclaredField("mInitialApplication");
            field.setAccessible(true);
            Application app = (Application) field.get(activityThread);
            thread.mApplication = app;
            thread.application = app;
        } catch (Throwable th) {
            Logger2.v("ApplicationHook", "setup failed: " + th);
        }
    }
}

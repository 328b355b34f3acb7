package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class NativeLoader {
    public static final AtomicBoolean loaded = new AtomicBoolean(false);

    public static synchronized void loadNativeLibrary() {
        // Callers wait for one another; only the one that flips the flag from false to true runs
        // loadLibrary. That caller resets the flag only when loading fails, so a later call can
        // try again.
        if (loaded.compareAndSet(false, true)) {
            try {
                System.loadLibrary("pns-2.13.2.1-LogOnlineStandardCuumRelease_alijtca_plus");
            } catch (UnsatisfiedLinkError e) {
                loaded.set(false);
                throw e;
            }
        }
    }
}

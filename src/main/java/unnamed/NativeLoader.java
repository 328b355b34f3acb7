package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class NativeLoader {
    public static final AtomicBoolean loaded = new AtomicBoolean(false);

    public static void loadNativeLibrary() {
        AtomicBoolean atomicBoolean = loaded;
        // Only the caller that flips the flag from false to true runs loadLibrary. That caller
        // resets the flag once loading returns.
        boolean compareAndSet = atomicBoolean.compareAndSet(false, true);
        if (compareAndSet) {
            System.loadLibrary("pns-2.13.2.1-LogOnlineStandardCuumRelease_alijtca_plus");
            if (compareAndSet) {
                atomicBoolean.set(false);
            }
        }
    }
}

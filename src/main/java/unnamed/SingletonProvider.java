/*
 * Lazily creates one shared StorageManager2 using double-checked locking on the class monitor. The
 * volatile field makes the built object visible to other threads.
 */
package unnamed;

import android.content.Context;

public abstract class SingletonProvider {

    public static volatile StorageManager2 instance;

    public static volatile ServiceFactory factory;


    public static StorageManager2 getInstance(final Context context) {
        // Runs even when the instance already exists, so context must be non-null on every call.
        Context appContext = context.getApplicationContext();

        StorageManager2 result = instance;

        if (result == null) {
            synchronized (StorageManager2.class) {

                // Rechecked under the lock so two racing first callers create only one instance.
                result = instance;

                if (result == null) {
                    result = (instance = new StorageManager2(new CallbackDispatcher(7, appContext)));
                }
            }
        }

        return result;
    }
}

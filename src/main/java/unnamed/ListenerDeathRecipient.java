/*
 * Binder death recipient that, when a remote binder dies, unlinks itself and removes that binder
 * from its owner's registry under that registry's lock.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;

/**
 * recipientType 0 expects owner to be the FProcessManager (its monitors). Any other type expects a ListenerBinder,
 * or the cast fails.
 */
public final class ListenerDeathRecipient implements IBinder.DeathRecipient {
    public final int recipientType;
    public final IBinder binder;
    public final Binder owner;

    public ListenerDeathRecipient(IBinder binder, Binder owner, int recipientType) {
        this.recipientType = recipientType;
        this.binder = binder;
        this.owner = owner;
    }

    private final void unregisterCallback() {
        IBinder binder = this.binder;
        binder.unlinkToDeath(this, 0);
        FProcessManager manager = (FProcessManager) this.owner;
        // Locking the collection itself lets the removal coordinate with any other code that
        // synchronizes on monitors.
        synchronized (manager.monitors) {
            manager.monitors.remove(binder);
        }
    }

    @Override
    public final void binderDied() {
        // Type 0 goes to the FProcessManager path; every other value treats owner as a
        // ListenerBinder and clears the binder from its listeners.
        switch (this.recipientType) {
            case 0:
                unregisterCallback();
                return;
            default:
                IBinder binder = this.binder;
                binder.unlinkToDeath(this, 0);
                ListenerBinder listenerBinder = (ListenerBinder) this.owner;
                synchronized (listenerBinder.listeners) {
                    listenerBinder.listeners.remove(binder);
                }
                return;
        }
    }
}

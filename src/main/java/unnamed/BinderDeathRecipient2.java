package unnamed;

import android.os.Binder;
import android.os.IBinder;

/**
 * recipientType 0 expects owner to be the FProcessManager (its monitors). Any other type expects a ListenerBinder,
 * or the cast fails.
 */
public final class BinderDeathRecipient2 implements IBinder.DeathRecipient {
    public final int recipientType;
    public final IBinder binder;
    public final Binder owner;

    public BinderDeathRecipient2(IBinder iBinder, Binder binder, int i) {
        this.recipientType = i;
        this.binder = iBinder;
        this.owner = binder;
    }

    private final void unregisterCallback() {
        IBinder iBinder = this.binder;
        // Unlinks first, then removes the dead binder while holding the collection's own lock.
        iBinder.unlinkToDeath(this, 0);
        FProcessManager callbackBinder = (FProcessManager) this.owner;
        synchronized (callbackBinder.monitors) {
            callbackBinder.monitors.remove(iBinder);
        }
    }

    @Override
    public final void binderDied() {
        switch (this.recipientType) {
            case 0:
                unregisterCallback();
                return;
            default:
                IBinder iBinder = this.binder;
                // Same steps as unregisterCallback, applied to the listener collection.
                iBinder.unlinkToDeath(this, 0);
                ListenerBinder listenerBinder = (ListenerBinder) this.owner;
                synchronized (listenerBinder.listeners) {
                    listenerBinder.listeners.remove(iBinder);
                }
                return;
        }
    }
}

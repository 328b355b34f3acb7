// Stand-in for the Heytap OAID SDK's service connection (not served): hands the bound service to the shared state and wakes the waiter.
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

public final class OpenIdConnection implements ServiceConnection {
    public final OpenIdState state;

    public OpenIdConnection(OpenIdState state) {
        this.state = state;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        state.service = new OpenIdService(binder);
        synchronized (state.lock) {
            state.lock.notify();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        state.service = null;
    }
}

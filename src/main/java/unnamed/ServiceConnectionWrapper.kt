package unnamed

import android.app.IServiceConnection
import android.content.ComponentName
import android.os.IBinder

/** Reports a directly bound system service (the Heytap id service) under the component that was asked for. */
class ServiceConnectionWrapper(private val connection: IServiceConnection, private val component: ComponentName?) :
    IServiceConnection.Stub() {

    override fun connected(name: ComponentName?, service: IBinder?, dead: Boolean) {
        connection.connected(component ?: name, service, dead)
    }
}

package unnamed

import android.app.IServiceConnection
import android.os.IBinder
import com.zenvolix.lib.system.proxy.FIServiceConnection

/** When an app's service connection dies, its delegate is dropped. */
class ConnectionDeathRecipient(private val connection: IServiceConnection, private val binder: IBinder) :
    IBinder.DeathRecipient {

    override fun binderDied() {
        FIServiceConnection.sServiceConnectDelegate.remove(connection)
        binder.unlinkToDeath(this, 0)
    }
}

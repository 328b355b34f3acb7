package unnamed

import android.os.IBinder

/** When an app's receiver dies, its proxy is dropped. */
class ReceiverDeathRecipient(private val binder: IBinder) : IBinder.DeathRecipient {

    override fun binderDied() {
        IntentReceiverProxy.proxies.remove(binder)
        binder.unlinkToDeath(this, 0)
    }
}

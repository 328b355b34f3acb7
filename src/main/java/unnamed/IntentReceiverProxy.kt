package unnamed

import android.content.IIntentReceiver
import android.content.Intent
import android.os.Bundle
import android.os.IBinder

/** Registered with the system in place of an app's receiver; broadcasts are handed on to it. */
class IntentReceiverProxy(private val receiver: IIntentReceiver) : IIntentReceiver.Stub() {

    override fun performReceive(intent: Intent?, resultCode: Int, data: String?, extras: Bundle?, ordered: Boolean, sticky: Boolean, sendingUser: Int) {
        receiver.performReceive(intent, resultCode, data, extras, ordered, sticky, sendingUser)
    }

    companion object {
        /** The proxy of each app receiver binder. */
        @JvmField
        val proxies = HashMap<IBinder, IntentReceiverProxy>()
    }
}

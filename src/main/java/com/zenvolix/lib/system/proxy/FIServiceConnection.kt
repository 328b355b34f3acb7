package com.zenvolix.lib.system.proxy

import android.app.IServiceConnection
import android.content.ComponentName
import android.os.IBinder

/**
 * Stands between the system and an app's IServiceConnection for a service bound through the
 * host's proxy: the connection is reported with the component the app asked for.
 */
class FIServiceConnection(private val connection: IServiceConnection, private val component: ComponentName?) :
    FIServiceConnectionProxy.Stub() {

    override fun connected(componentName: ComponentName?, iBinder: IBinder?, flag: Boolean) {
        connection.connected(component ?: componentName, iBinder, flag)
    }

    companion object {
        /** The delegate made for each app connection, so bind and unbind find the same one. */
        @JvmField
        val sServiceConnectDelegate = HashMap<IServiceConnection, FIServiceConnection>()
    }
}

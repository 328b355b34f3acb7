/*
 * Caches the TelephonyManager from the engine's context and builds a TelephonyNetworkSpecifier for
 * a manager's subscription.
 */
package unnamed

import android.content.Context
import android.net.TelephonyNetworkSpecifier
import android.telephony.TelephonyManager
import com.zenvolix.lib.FCore

/**
 * Builds the telephony network specifier of the device's default subscription.
 */
object TelephonySpecifierHelper {
    private var telephonyManager: TelephonyManager? = null

    /**
     * Only the first call fetches the service; init must run before getTelephonyManager, whose !!
     * throws NullPointerException while the cache is null.
     */
    fun init() {
        if (telephonyManager == null) {
            telephonyManager = FCore.get().context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        }
    }

    fun getTelephonyManager(): TelephonyManager = telephonyManager!!

    /**
     * Needs API 30, where TelephonyNetworkSpecifier and the subscriptionId getter were added.
     */
    fun createBuilder(telephonyManager: TelephonyManager): TelephonyNetworkSpecifier.Builder =
        TelephonyNetworkSpecifier.Builder().setSubscriptionId(telephonyManager.subscriptionId)
}

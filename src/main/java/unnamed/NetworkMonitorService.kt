/*
 * Keeps a map of network capabilities that is refreshed whenever a connectivity-change broadcast
 * arrives, once systemReady has registered the receiver. Each refresh holds the service object's
 * monitor, walks all networks from ConnectivityManager and writes their capabilities into the
 * shared map. Failures are logged, not thrown.
 */
package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import com.zenvolix.lib.FCore
import com.zenvolix.lib.abs.ISystemService

object NetworkMonitorService: ISystemService {
    @JvmField
    val capabilities = HashMap<Network, NetworkCapabilities>()

    val networkReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            synchronized(NetworkMonitorService) {
                kotlin.runCatching {
                    val connectivityManager =
                        FCore.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    // 获取所有当前可用的网络
                    val networks = connectivityManager.allNetworks
                    // 遍历所有网络
                    for (network in networks) {
                        // 获取该网络的能力信息
                        val networkCapabilities = connectivityManager.getNetworkCapabilities(network) ?: continue
                        // Entries are only added or overwritten, never removed, so a network that
                        // has disappeared keeps its last capabilities. Networks whose capabilities
                        // come back null are skipped.
                        capabilities[network] = networkCapabilities
                    }
                }.onFailure {
                    Logger2.error("FConnectivityManagerService", "reload error.", it)
                }
            }
        }
    }

    override fun systemReady() {
        FCore.context.registerReceiver(networkReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
    }

    /**
     * Nothing happens at start; the receiver is registered only in systemReady.
     */
    override fun systemStarted() {

    }
}

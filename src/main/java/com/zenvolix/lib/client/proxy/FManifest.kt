package com.zenvolix.lib.client.proxy

import com.zenvolix.lib.FCore

/**
 * Names of the host's proxy components: each virtual process slot n (0..49) runs in the host
 * process "<host>:sc<n>", is started through ProxyContentProvider.P<n> and has its own
 * ProxyPendingActivity.P<n>; the engine's services answer on the system provider of ":server".
 */
object FManifest {
    /** Number of proxy process slots (P0..P49). */
    const val FREE_COUNT = 50

    @JvmStatic
    val proxyFileProvider: String
        get() = "${FCore.getHostPkg()}.proxy_file_provider"

    @JvmStatic
    fun getSystemProviderAuth(): String = "${FCore.getHostPkg()}.system_provider"

    @JvmStatic
    fun getProxyAuthorities(index: Int): String = "${FCore.getHostPkg()}.proxy_content_provider_$index"

    @JvmStatic
    fun getProcessName(index: Int): String = "${FCore.getHostPkg()}:sc$index"

    @JvmStatic
    fun getProxyPendingActivity(index: Int): String = "${ProxyPendingActivity::class.java.name}\$P$index"

    @JvmStatic
    fun getProxyContentProvider(index: Int): String = "${ProxyContentProvider::class.java.name}\$P$index"

    @JvmStatic
    fun getProxyPendingService(): String = ProxyPendingService::class.java.name

    @JvmStatic
    fun getProxyJobService(): String = ProxyJobService::class.java.name

    @JvmStatic
    fun getProxyReceiver(): String = ProxyBroadcastReceiver::class.java.name
}

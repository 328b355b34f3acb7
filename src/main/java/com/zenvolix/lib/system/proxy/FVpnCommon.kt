package com.zenvolix.lib.system.proxy

/**
 * Holder of the VPN hooks FIConnectivityManager shares (@ProxyTarget); it holds none of its own.
 */
class FVpnCommon

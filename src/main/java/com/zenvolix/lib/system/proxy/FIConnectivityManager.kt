/*
 * Intercepts connectivity-service calls from sandboxed apps and hides mobile (SIM) and VPN
 * networks from callers whose user, package and process are flagged by FCore.isHideSim or
 * isHideVpn. Each nested hook is matched to one binder method by its ProxyMethod name. Each one
 * first lets the real call run through the HookCallback, then filters or rewrites what it returns.
 * Network info is dropped by network type, and capabilities are rewritten to look like a non-VPN
 * network. The network list is filtered using the capabilities cached in NetworkMonitorService,
 * and the proxy lookup is passed through unchanged.
 */
package com.zenvolix.lib.system.proxy

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.net.ProxyInfo
import android.net.TelephonyNetworkSpecifier
import com.zenvolix.lib.FCore
import com.zenvolix.lib.system.binder.FInvocationHandler
import com.zenvolix.lib.system.proxy.hook.ProxyMethod
import com.zenvolix.lib.utils.compat.BuildCompat
import com.zenvolix.mirror.android.net.NetworkCapabilitiesContext
import com.zenvolix.mirror.android.net.wifi.WifiInfoStatic
import java.lang.reflect.Method
import top.niunaijun.blackreflection.BlackReflection
import unnamed.HookCallback
import unnamed.HookRegistry
import unnamed.HookService
import unnamed.Logger2
import unnamed.ProxyMethodHook
import unnamed.NetworkMonitorService
import unnamed.ProxyTarget
import unnamed.TelephonySpecifierHelper

@ProxyTarget(FVpnCommon::class)
@HookService("android.net.IConnectivityManager")
class FIConnectivityManager : HookRegistry() {

    @ProxyMethod(value = "getNetworkInfo")
    class GetNetworkInfo : ProxyMethodHook() {

        override fun hook(
            userSpace: FInvocationHandler.UserSpace,
            method: Method, args: Array<Any?>?,
            callBack: HookCallback
        ): Any? {
            // The real service call runs before any check, so it happens even when its result is
            // then hidden. args must be non-null, and args[0] must hold the legacy network type as
            // an Int.
            val info = callBack.getResultAndReplace(userSpace, method, args!!) as NetworkInfo?
            val networkType = args[0] as Int
            // Two separate conditions hide the result: hide-SIM together with any of the five
            // mobile types, or hide-VPN together with TYPE_VPN. For example, TYPE_MOBILE_MMS under
            // hide-SIM gives null, while TYPE_WIFI always gets the real info.
            return if ((FCore.get().isHideSim(
                    userSpace.userId,
                    userSpace.packageName,
                    userSpace.processName
                )
                    && (networkType == ConnectivityManager.TYPE_MOBILE
                        || networkType == ConnectivityManager.TYPE_MOBILE_MMS
                        || networkType == ConnectivityManager.TYPE_MOBILE_SUPL
                        || networkType == ConnectivityManager.TYPE_MOBILE_DUN
                        || networkType == ConnectivityManager.TYPE_MOBILE_HIPRI))
                || (FCore.get().isHideVpn(
                    userSpace.userId,
                    userSpace.packageName,
                    userSpace.processName
                ) && networkType == ConnectivityManager.TYPE_VPN)
            ) {
                // Null makes the type look absent to the app.
                null
            } else {
                info
            }
        }
    }

    @ProxyMethod("getNetworkCapabilities")
    class GetNetworkCapabilities : ProxyMethodHook() {
        override fun hook(
            userSpace: FInvocationHandler.UserSpace,
            method: Method,
            args: Array<Any?>?,
            callBack: HookCallback
        ): Any? {
            // A null result from the real call (an unknown or gone network) is passed on as it is.
            var networkCapabilities =
                callBack.getResultAndReplace(userSpace, method, args!!) as NetworkCapabilities? ?: return null
            // Only hide-VPN changes capabilities; hide-SIM leaves them as the real call returned
            // them.
            if (FCore.get().isHideVpn(userSpace.userId, userSpace.packageName, userSpace.processName)) {
                // Each step rewrites the object through the NetworkCapabilitiesContext reflection
                // mirror. Any failure is only printed, and whatever networkCapabilities holds at
                // that point is returned, so a partly rewritten object can reach the app.
                try {
                    networkCapabilities =
                        BlackReflection.create(NetworkCapabilitiesContext::class.java, networkCapabilities, false)
                            .addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_VPN)
                    networkCapabilities =
                        BlackReflection.create(NetworkCapabilitiesContext::class.java, networkCapabilities, false)
                            .removeTransportType(NetworkCapabilities.TRANSPORT_VPN)
                    // A VPN transport info would still reveal the VPN, so it is replaced by a
                    // WifiInfo made with the mirror's no-argument constructor.
                    if (networkCapabilities.transportInfo != null
                        && networkCapabilities.transportInfo?.javaClass?.name == "android.net.VpnTransportInfo"
                    ) {
                        networkCapabilities =
                            BlackReflection.create(NetworkCapabilitiesContext::class.java, networkCapabilities, false)
                                .setTransportInfo(BlackReflection.create(WifiInfoStatic::class.java, null, false)._new())
                    }
                    // From Android R on, the network specifier is also overwritten with a
                    // telephony specifier. TelephonySpecifierHelper.init() is called before its
                    // builder is requested.
                    if (BuildCompat.isR()) {
                        TelephonySpecifierHelper.init()
                        val telephonyNetworkSpecifier: TelephonyNetworkSpecifier =
                            TelephonySpecifierHelper.createBuilder(TelephonySpecifierHelper.getTelephonyManager()).build()
                        val capabilitiesContext =
                            BlackReflection.create(NetworkCapabilitiesContext::class.java, networkCapabilities, false)
                        capabilitiesContext._set_mNetworkSpecifier(telephonyNetworkSpecifier)
                    }
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
            return networkCapabilities
        }
    }

    @ProxyMethod(value = "getAllNetworks")
    class GetAllNetworks : ProxyMethodHook() {

        override fun hook(
            userSpace: FInvocationHandler.UserSpace,
            method: Method,
            args: Array<Any?>?,
            callBack: HookCallback
        ): Any? {
            // Unlike the other hooks here, args is passed on as it may be, and a null network
            // array comes back as null.
            val networks = callBack.getResultAndReplace(userSpace, method, args) as Array<Network>?
            return networks?.mapNotNull {
                // Networks with no capabilities cached in NetworkMonitorService are dropped too,
                // not only hidden ones.
                val capabilities =
                    NetworkMonitorService.capabilities[it] ?: return@mapNotNull null
                when {
                    // Cellular is tested first, so a network with both cellular and VPN transports
                    // is dropped under either flag.
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                            && FCore.get().isHideSim(
                        userSpace.userId,
                        userSpace.packageName,
                        userSpace.processName
                    )
                    -> {
                        Logger2.v(
                            "FConnectivityManagerService",
                            "Hide SIM, Ban: $it"
                        )
                        null
                    }

                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
                            && FCore.get().isHideVpn(
                        userSpace.userId,
                        userSpace.packageName,
                        userSpace.processName
                    )
                    -> {
                        Logger2.v(
                            "FConnectivityManagerService",
                            "Hide VPN, Ban: $it"
                        )
                        null
                    }

                    else -> it
                }
            }?.toTypedArray()
        }
    }

    @ProxyMethod("getProxyForNetwork")
    class GetProxyForNetwork : ProxyMethodHook() {
        override fun hook(
            userSpace: FInvocationHandler.UserSpace,
            method: Method,
            args: Array<Any?>?,
            callBack: HookCallback
        ): Any? {
            // No filtering is done here: the real proxy info, or null, is returned as it is.
            return callBack.getResult(userSpace, method, args) as ProxyInfo?
        }
    }
}

/*
 * Declares NetworkCapabilities methods that add a capability, remove a transport type and set
 * transport info. Each returns the capabilities object. The network-specifier setter takes Object,
 * so its argument type is not checked at compile time.
 */
package com.zenvolix.mirror.android.net;

import android.net.NetworkCapabilities;

import top.niunaijun.blackreflection.annotation.BClassName;
import top.niunaijun.blackreflection.annotation.BMethod;

/** Mirror of android.net.NetworkCapabilities: capability and transport edits. */
@BClassName("android.net.NetworkCapabilities")
public interface NetworkCapabilitiesContext {
    @BMethod
    NetworkCapabilities addCapability(int capability);

    @BMethod
    NetworkCapabilities removeTransportType(int transportType);

    @BMethod
    NetworkCapabilities setTransportInfo(Object info);

    void _set_mNetworkSpecifier(Object value);
}

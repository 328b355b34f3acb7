/*
 * Declares WifiInfo's no-argument constructor, so a caller can create an empty WifiInfo without
 * the public builder.
 */
package com.zenvolix.mirror.android.net.wifi;

import android.net.wifi.WifiInfo;

import top.niunaijun.blackreflection.annotation.BClassName;
import top.niunaijun.blackreflection.annotation.BConstructor;

/** Mirror of android.net.wifi.WifiInfo: new Wi-Fi infos. */
@BClassName("android.net.wifi.WifiInfo")
public interface WifiInfoStatic {
    @BConstructor
    WifiInfo _new();
}

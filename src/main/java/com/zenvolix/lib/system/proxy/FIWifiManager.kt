package com.zenvolix.lib.system.proxy

import unnamed.HookRegistry
import unnamed.HookService

/** Wi-Fi state; the calls pass through unchanged. */
@HookService("android.net.wifi.IWifiManager")
class FIWifiManager : HookRegistry()

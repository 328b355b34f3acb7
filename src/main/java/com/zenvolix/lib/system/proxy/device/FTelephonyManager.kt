package com.zenvolix.lib.system.proxy.device

import unnamed.HookRegistry
import unnamed.HookService

/** Device and subscriber ids; the calls pass through unchanged. */
@HookService("com.android.internal.telephony.IPhoneSubInfo")
class FTelephonyManager : HookRegistry()

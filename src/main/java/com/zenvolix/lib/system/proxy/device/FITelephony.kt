package com.zenvolix.lib.system.proxy.device

import unnamed.HookRegistry
import unnamed.HookService

/** Phone state; the calls pass through unchanged. */
@HookService("com.android.internal.telephony.ITelephony")
class FITelephony : HookRegistry()

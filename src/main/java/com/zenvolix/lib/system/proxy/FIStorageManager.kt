package com.zenvolix.lib.system.proxy

import unnamed.HookRegistry
import unnamed.HookService

/** Storage volumes; the calls pass through unchanged. */
@HookService("android.os.storage.IStorageManager")
class FIStorageManager : HookRegistry()

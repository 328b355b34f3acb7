package com.zenvolix.lib.system.proxy

import unnamed.HookRegistry
import unnamed.HookService

/** Launcher shortcuts; the calls pass through unchanged. */
@HookService("android.content.pm.IShortcutService")
class FIShortcutService : HookRegistry()

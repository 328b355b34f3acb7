package com.zenvolix.lib.system.proxy

import unnamed.HookRegistry
import unnamed.HookService

/** The package manager as the apps see it; its calls pass through unchanged. */
@HookService("android.content.pm.IPackageManager")
class FIPackageManager : HookRegistry()

package unnamed

import com.zenvolix.lib.abs.FHook
import com.zenvolix.lib.system.proxy.FIPackageManager

/**
 * The package manager of an app process: claims the package manager's name after FIPackageManager
 * and carries its hooks. setup() would put the proxy into the app's ActivityThread, which only a
 * virtual process on a device has: here it logs.
 */
@HookService("android.content.pm.IPackageManager")
@HookSources(FIPackageManager::class)
class PackageManagerHook : HookRegistry(), FHook {
    override fun setup() {
        Logger2.v("PackageManagerHook", "package manager hooks: ${hooks.size}")
    }

    companion object {
        @JvmField
        val instance = PackageManagerHook()
    }
}

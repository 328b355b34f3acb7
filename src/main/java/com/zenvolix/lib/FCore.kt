package com.zenvolix.lib

import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import com.tencent.mmkv.MMKV
import com.zenvolix.lib.abs.InstallPackageCallback
import com.zenvolix.lib.client.proxy.FManifest
import org.json.JSONObject
import unnamed.AppManager
import unnamed.Logger2
import java.io.File

/**
 * Entry point of the bundled engine: App.initFCore sets it up on every start after the first.
 * Apps are installed into user spaces by package name (an app the host has) or from an APK file;
 * the records survive a restart. Running an app inside the engine is the host's part: launchApk
 * hands the app's launch intent to it.
 */
class FCore private constructor() {
    lateinit var context: Context

    var allowSystemInteraction = false

    var autoPreloadApplication = false

    var backToHome = false

    var applicationCallback: Any? = null

    var samePkg = false

    val mHandler = Handler(Looper.getMainLooper())

    private val packages: MMKV by lazy { MMKV.mmkvWithID("f_packages", MMKV.MULTI_PROCESS_MODE) }

    /** The engine's switches, kept by SystemConfig in "f_system_config". */
    private val config: MMKV by lazy { MMKV.mmkvWithID("f_system_config", MMKV.MULTI_PROCESS_MODE) }

    val packageManager: PackageManager get() = context.packageManager

    /** The host's version: the generated service stubs are kept per version. */
    val version: Long get() = packageManager.getPackageInfo(context.packageName, 0).longVersionCode

    val isVirtualUid: Boolean get() = config.decodeBool("_virtual_uid", true)

    fun init(context: Context) {
        this.context = context
        // Starts the engine's system services off the main thread.
        Logger2.doAsync(FCoreInitAsync, this)
    }

    fun allowSystemInteraction(userId: Int, packageName: String?, processName: String?) = allowSystemInteraction

    fun allowSecurityKeyboard() = config.decodeBool("_allow_security_keyboard", false)

    fun isHideSim(userId: Int, packageName: String?, processName: String?) = config.decodeBool("_hide_sim", false)

    fun isHideVpn(userId: Int, packageName: String?, processName: String?) = config.decodeBool("_hide_vpn", false)

    fun isSamePkg() = samePkg

    /** Put before an app's label in the recent tasks, so that each space's copy can be told apart. */
    fun getSpaceTaskDescriptionPrefix(userId: Int, packageName: String?, processName: String?) = "[$userId] "

    /** Installs on a worker thread; callback gets the result on the main thread. */
    fun installPackageAsUser(packageName: String, userId: Int, callback: InstallPackageCallback) {
        Logger2.doAsync(InstallPackageNameAsync(this, packageName, userId, callback), this)
    }

    fun installPackageAsUser(file: File, userId: Int, callback: InstallPackageCallback) {
        Logger2.doAsync(InstallPackageFileAsync(this, file, userId, callback), this)
    }

    /** Installs an app of the host into userId's space. */
    fun installPackageAsUser(packageName: String, userId: Int): InstallResult {
        return try {
            val info = context.packageManager.getApplicationInfo(packageName, 0)
            record(userId, packageName, info.sourceDir ?: "")
            InstallResult(true, packageName, null)
        } catch (e: PackageManager.NameNotFoundException) {
            InstallResult(false, packageName, "not installed: $packageName")
        }
    }

    /** Installs an APK file into userId's space; the engine keeps its own copy of the file. */
    fun installPackageAsUser(file: File, userId: Int): InstallResult {
        val info = context.packageManager.getPackageArchiveInfo(file.path, 0)
            ?: return InstallResult(false, null, "not an APK: ${file.name}")
        val apk = File(context.filesDir, "fcore/app/${info.packageName}/base.apk")
        apk.parentFile!!.mkdirs()
        file.copyTo(apk, true)
        record(userId, info.packageName, apk.path)
        return InstallResult(true, info.packageName, null)
    }

    fun uninstallPackageAsUser(packageName: String, userId: Int) {
        val apps = records(userId)
        apps.remove(packageName)
        packages.encode("user_$userId", apps.toString())
        // The copy an APK install made goes once no user space holds the package.
        if (!isInstalled(packageName)) File(context.filesDir, "fcore/app/$packageName").deleteRecursively()
    }

    fun isInstalled(packageName: String, userId: Int) = records(userId).has(packageName)

    /** Installed in any user space. */
    fun isInstalled(packageName: String) = userIds().any { isInstalled(packageName, it) }

    /** The package as installed in userId's space. */
    @Throws(PackageManager.NameNotFoundException::class)
    fun getPackageInfo(packageName: String, flags: Int, userId: Int): PackageInfo {
        val apk = records(userId).optString(packageName, null) ?: throw PackageManager.NameNotFoundException(packageName)
        return try {
            packageManager.getPackageInfo(packageName, flags)
        } catch (e: PackageManager.NameNotFoundException) {
            packageManager.getPackageArchiveInfo(apk, flags)?.apply {
                applicationInfo?.sourceDir = apk
                applicationInfo?.publicSourceDir = apk
            } ?: throw e
        }
    }

    fun getLaunchIntentForPackage(packageName: String, userId: Int): Intent? =
        if (isInstalled(packageName, userId)) packageManager.getLaunchIntentForPackage(packageName) else null

    fun stopAllPackages() = AppManager.get().stopAll()

    /** A binder of the engine's server process, asked for through its system provider. */
    fun getService(name: String): IBinder? = try {
        context.contentResolver.call(Uri.parse("content://${FManifest.getSystemProviderAuth()}"), "getService", name, null)
            ?.getBinder("_service_")
    } catch (e: Exception) {
        null
    }

    /** The apps installed in userId's space. */
    fun getInstalledApplications(flags: Int, userId: Int): List<ApplicationInfo> {
        val pm = context.packageManager
        val apps = records(userId)
        return apps.keys().asSequence().mapNotNull { pkg ->
            try {
                pm.getApplicationInfo(pkg, flags)
            } catch (e: PackageManager.NameNotFoundException) {
                val apk = apps.getString(pkg)
                pm.getPackageArchiveInfo(apk, flags)?.applicationInfo?.apply {
                    sourceDir = apk
                    publicSourceDir = apk
                }
            }
        }.toList()
    }

    /** Starts an app installed in userId's space; false when it has no launch activity on the host. */
    fun launchApk(packageName: String, userId: Int): Boolean {
        if (!isInstalled(packageName, userId)) return false
        val intent = context.packageManager.getLaunchIntentForPackage(packageName) ?: return false
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        return true
    }

    private fun records(userId: Int) = JSONObject(packages.decodeString("user_$userId") ?: "{}")

    private fun userIds() = JSONObject(packages.decodeString("user_ids") ?: "{}").keys().asSequence().map { it.toInt() }

    private fun record(userId: Int, packageName: String, apk: String) {
        val apps = records(userId)
        apps.put(packageName, apk)
        packages.encode("user_$userId", apps.toString())
        packages.encode("user_ids", JSONObject(packages.decodeString("user_ids") ?: "{}").put("$userId", true).toString())
    }

    companion object {
        private val instance = FCore()

        @JvmStatic
        fun get(): FCore = instance

        // Kotlin callers read these both as properties and through their getters.
        @get:JvmName("context")
        val context: Context get() = instance.context

        fun getContext(): Context = instance.context

        @get:JvmName("hostPkg")
        val hostPkg: String get() = instance.context.packageName

        @JvmStatic
        fun getHostPkg(): String = hostPkg

        @JvmStatic
        val hostUid: Int get() = instance.context.applicationInfo.uid

        val hostUserId: Int get() = hostUid / 100000

        private val processName: String? get() = Application.getProcessName()

        /** The engine's own services run in the host's ":server" process. */
        @get:JvmName("isServerProcess")
        val isServer: Boolean get() = processName == "$hostPkg:server"

        @JvmStatic
        fun isServer() = isServer

        val isHost: Boolean get() = processName == hostPkg

        /** The apps run in the host's ":sc<n>" processes. */
        @JvmStatic
        fun isClient() = processName?.startsWith("$hostPkg:sc") == true

        @JvmStatic
        fun isDebug() = (instance.context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
    }
}

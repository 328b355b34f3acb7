package com.zenvolix.lib

import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import com.tencent.mmkv.MMKV
import org.json.JSONObject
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

    private val packages: MMKV by lazy { MMKV.mmkvWithID("f_packages", MMKV.MULTI_PROCESS_MODE) }

    fun init(context: Context) {
        this.context = context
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
    }

    fun isInstalled(packageName: String, userId: Int) = records(userId).has(packageName)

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

    private fun record(userId: Int, packageName: String, apk: String) {
        val apps = records(userId)
        apps.put(packageName, apk)
        packages.encode("user_$userId", apps.toString())
    }

    companion object {
        private val instance = FCore()

        @JvmStatic
        fun get(): FCore = instance
    }
}

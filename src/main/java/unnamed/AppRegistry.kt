package unnamed

import android.content.pm.ApplicationInfo
import com.blankj.utilcode.util.Utils
import com.tormetia.hidecalculator.beans.BoxAppBean
import com.tormetia.hidecalculator.beans.BoxInstallBean
import com.tormetia.hidecalculator.beans.LocalAppBean
import com.zenvolix.lib.FCore
import net.sourceforge.pinyin4j.PinyinHelper
import java.io.File
import java.text.Collator
import java.util.Locale

/**
 * The apps of the device and those in the engine's user spaces: Home imports go to user 11, the
 * instances of an app to users 1..9.
 */
object AppRegistry {
    const val HOME_USER = 11

    /** The device's own apps (not system ones, not this app), A to Z. */
    fun loadApps(): List<LocalAppBean> {
        val pm = Utils.getApp().packageManager
        return pm.getInstalledApplications(0)
            .filter { it.flags and ApplicationInfo.FLAG_SYSTEM == 0 && it.packageName != Utils.getApp().packageName }
            .map { info ->
                LocalAppBean(info.loadLabel(pm).toString(), info.packageName, File(info.sourceDir), info.loadIcon(pm), true)
                    .apply { sourceDir = info.sourceDir }
            }
            .sortedWith(compareBy(Collator.getInstance(Locale.CHINA)) { spelled(it.name) })
    }

    /** The name with each Chinese character spelled in pinyin, so the order is that of the letter groups. */
    private fun spelled(name: String) = name.map {
        PinyinHelper.toHanyuPinyinStringArray(it)?.firstOrNull() ?: it.toString()
    }.joinToString("")

    /** Installs an APK file for the Home tab. */
    fun installApk(file: File, pkg: String): BoxInstallBean {
        val result = FCore.get().installPackageAsUser(file, HOME_USER)
        return BoxInstallBean(pkg, result.success, result.msg ?: "")
    }

    /** Installs the device's app [pkg] as instance [userId]. */
    fun installApp(userId: Int, pkg: String): BoxInstallBean {
        val result = FCore.get().installPackageAsUser(pkg, userId)
        return BoxInstallBean(pkg, result.success, result.msg ?: "")
    }

    fun failedResult(code: Int, pkg: String) = BoxInstallBean(pkg, false, "($code)")

    fun uninstallApp(userId: Int, pkg: String) {
        FCore.get().uninstallPackageAsUser(pkg, userId)
    }

    /** The apps installed in the engine for [userId]. */
    fun installedApps(userId: Int): MutableList<BoxAppBean> {
        val pm = Utils.getApp().packageManager
        return FCore.get().getInstalledApplications(0, userId).map {
            BoxAppBean(userId, it.packageName, it.loadLabel(pm).toString(), it.loadIcon(pm))
        }.toMutableList()
    }
}

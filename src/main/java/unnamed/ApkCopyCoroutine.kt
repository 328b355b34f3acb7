/*
 * Copies an installed app's package file from its source path into a freshly recreated tempapk
 * folder under the external app cache, then installs that copy through AppRegistry. A failed copy
 * skips installation and produces a failed result with code 11. On success it switches to the main
 * dispatcher and hands off to AppImportCoroutine. On failure it shows a toast with the result
 * message and dismisses the fragment's loading dialog.
 */
package unnamed

import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.TimeUtils
import com.tormetia.hidecalculator.beans.BoxInstallBean
import com.tormetia.hidecalculator.beans.LocalAppBean
import com.tormetia.hidecalculator.frm.HomeFM
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

internal class ApkCopyCoroutine(
    private val appItem: LocalAppBean,
    private val homeFragment: HomeFM,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Delegating to run lets the object be passed wherever a suspend function taking a
     * CoroutineScope is expected.
     */
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        val filePath =
            PathUtils.getExternalAppCachePath() + "/tempapk/"
        val fileName =
            StringBuilder(filePath).append(TimeUtils.getNowMills()).append(".apk")
                .toString()
        // The whole tempapk folder is deleted and recreated on each run, so copies left by earlier
        // imports are removed before the new one is written.
        val file = File(filePath)
        if (file.exists()) {
            FileUtils.delete(file)
        }
        file.mkdirs()
        val sourceDir = appItem.sourceDir
        val result: BoxInstallBean
        if (FileUtils.copy(
                File(sourceDir),
                File(fileName)
            )
        ) {
            result = AppRegistry.installApk(File(fileName), appItem.pkg)
        } else {
            result = AppRegistry.failedResult(11, appItem.pkg)
        }

        if (result.success) {//导入成功
            withContext(Dispatchers.Main) {
                AppImportCoroutine(homeFragment, appItem).run()
            }
        } else {
            ToastUtil.show("导入失败！" + result.msg)
            homeFragment.dismissLoadingDialog()
        }
    }
}

package unnamed

import android.content.Intent
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.UriUtils
import com.tormetia.hidecalculator.act.AllLocalAppAct
import com.tormetia.hidecalculator.beans.LocalAppBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * An APK picked in the file manager: read as a package and returned to the caller as the list's
 * own picks are (result 586, LocalAppBean as JSON).
 */
class ActivityResultCoroutine(private val data: Intent?, private val act: AllLocalAppAct) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val uri = data?.data ?: return
        val file = UriUtils.uri2File(uri)
        val info = file?.let { act.packageManager.getPackageArchiveInfo(it.path, 0) }
        if (info?.applicationInfo == null) {
            ToastUtil.show("安装包解析失败")
            return
        }
        val appInfo = info.applicationInfo!!
        appInfo.sourceDir = file.path
        appInfo.publicSourceDir = file.path
        val bean = LocalAppBean(appInfo.loadLabel(act.packageManager).toString(), info.packageName, null, null, true)
        bean.sourceDir = file.path
        withContext(Dispatchers.Main) {
            act.setResult(586, Intent().putExtra("BACK_DATA_OFACT_INTENT", GsonUtils.toJson(bean)))
            act.finish()
        }
    }
}

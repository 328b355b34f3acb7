package unnamed

import android.os.Parcelable
import com.tormetia.hidecalculator.App
import com.tormetia.hidecalculator.act.MultiAppAct
import com.tormetia.hidecalculator.beans.LocalAppNumBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun installApps(act: MultiAppAct, dataBean: Array<Parcelable>?) {
    dataBean?.let { presets ->
        presets.forEach { preset ->
            val bean = preset as LocalAppNumBean
            // A count below 1 installs nothing. Instances are numbered from 1 to num.
            if (bean.num >= 1) {// 创建多个实例
                for (n in 1..bean.num) {
                    val result = AppRegistry.installApp(n, bean.pkg)
                    if (result.success) {
                        withContext(Dispatchers.Main){
                            showNewInstance(act)
                        }
                        // The key is the package name with the index appended, for example "com.a"
                        // and 2 give "com.a2".
                        if (!App.isReady) { App.itemList.add(bean.pkg + n) } // 每成功安装一个，加入临时数组中
                    } else {
                        ToastUtil.show("安装错误" + result.msg)
                    }
                    delay(500) // 每500ms，多实例安装一个
                }
            }
        }
    }
    // Runs even when dataBean is null or every install failed.
    withContext(Dispatchers.Main){
        finishInstall(act)
    }
}

// One more instance is in: the list shows it.
private fun showNewInstance(act: MultiAppAct) {
    act.viewModel.launch(MultiAppLoadCoroutine(act.viewModel))
}

// All done: the install dialog closes and the list is read again, now with every new instance in
// App.itemList.
private fun finishInstall(act: MultiAppAct) {
    act.loadingDialog.dismiss()
    act.viewModel.launch(MultiAppLoadCoroutine(act.viewModel))
}

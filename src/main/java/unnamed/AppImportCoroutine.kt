/*
 * Finishes an import on the host fragment by recording the package name with "11" appended in the
 * view model and reloading added apps in a launched job. It reveals the activity's tab group once,
 * when exactly one app is listed and the first-install flag is still set. Then it dismisses the
 * loading dialog and shows a success toast.
 */
package unnamed

import android.view.View
import com.tormetia.hidecalculator.MainActivity
import com.tormetia.hidecalculator.frm.HomeFM
import com.tormetia.hidecalculator.beans.LocalAppBean
import com.tormetia.hidecalculator.util.SPUtil

internal class AppImportCoroutine(
    private val homeFragment: HomeFM,
    private val appItem: LocalAppBean
) {
    suspend fun run() {
        homeFragment.viewModel.lastImportedPkg = appItem.pkg + "11"
        if (homeFragment.addedAppsAdapter.data.size == 1) {
            if (SPUtil.getHomeFirstInstallShow()) {//仅在首次导入时显示
                (homeFragment.activity as MainActivity).binding.tabGroup.visibility = View.VISIBLE
                SPUtil.putHomeFirstInstallShow(false)
            }
        }
        val homeViewModel = homeFragment.viewModel
        homeViewModel.launch { homeViewModel.loadAddedApps() }
        homeFragment.dismissLoadingDialog()
        ToastUtil.show("导入成功")
    }
}

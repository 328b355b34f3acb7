/*
 * Handles taps and long presses on the home fragment's lists. With kind 0, a tap on a feature card
 * opens the page matching the card's id. Otherwise taps go to the added-apps list. There, the
 * "com.add.app" entry opens the local app picker after permission and membership checks, and any
 * other entry is launched through FCore. Each launch clears the entry's canLaunch flag and takes
 * one from the first type "1" pending entry's surplus_time, which limits launches while
 * App.isReady is false.
 */
package unnamed

import android.os.Build
import android.os.Environment
import android.view.View
import com.tormetia.hidecalculator.App
import com.tormetia.hidecalculator.MainActivity
import com.tormetia.hidecalculator.act.AllLocalAppAct
import com.tormetia.hidecalculator.act.AppCamouflageAct
import com.tormetia.hidecalculator.act.MultiAppAct
import com.tormetia.hidecalculator.act.PassWordSetTipAct
import com.tormetia.hidecalculator.act.VipAct
import com.tormetia.hidecalculator.beans.AllConfig
import com.tormetia.hidecalculator.frm.HomeFM
import com.tormetia.hidecalculator.util.SPUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.OnItemLongClickListener
import com.zenvolix.lib.FCore

/**
 * HomeFM 的多视图点击和长按监听器合一实现。[kind]=0为功能卡片，其他为已添加的应用。
 */
class HomeClickListener(
    val fragment: HomeFM,
    val kind: Int
) : OnItemLongClickListener, OnItemClickListener {
    override fun onItemLongClick(adapter: BaseQuickAdapter<*, *>, view: View, pos: Int): Boolean {
        // Long presses always read the added-apps list, whatever kind is. The "com.add.app" entry
        // can't be deleted, and true is returned either way so the press is consumed.
        var app = fragment.addedAppsAdapter.data[pos]
        if (app.pkg != "com.add.app") {
            ConfirmDialog(fragment.requireContext()).showConfirm(
                "确认要删除${app.name}吗？删除后其所有数据也将被删除！",
                DeleteConfirmListener(app, fragment, pos, 1)
            )
        }
        return true
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, pos: Int) {
        when (kind) {
            0 -> {
                var funcItem = fragment.funcAdapter.data[pos]
                when (funcItem.id) {
                    "multipleApp" -> fragment.startPageIfLoggedIn(MultiAppAct::class.java)
                    "privateAlbum" -> (fragment.activity as MainActivity).binding.tabView.selectTab(BottomTab.VIP_3)
                    "iconCamouflage" -> fragment.startPage(AppCamouflageAct::class.java)
                    "passwordSet" -> fragment.startPage(PassWordSetTipAct::class.java)
                }
            }
            else -> {
                var boxAppBean = fragment.addedAppsAdapter.data[pos]
                if (boxAppBean.pkg == "com.add.app") {
                    var storageGranted: Boolean
                    // Opening the picker needs the app-info permission and, from API R on,
                    // all-files access; below R the storage part counts as granted. If either is
                    // missing, the permission dialog is shown instead.
                    if (SPUtil.hasAllAppInfoPermission) {
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                            storageGranted = true
                        } else {
                            storageGranted = Environment.isExternalStorageManager()
                        }
                        if (storageGranted) {
                            // Without App.isReady only one app may be added. A list holding the
                            // placeholder plus any app has a size above 1, which sends the user to
                            // the VIP page.
                            if (!App.isReady && fragment.addedAppsAdapter.data.size > 1) {
                                fragment.startPageIfLoggedIn(VipAct::class.java)
                                return
                            }
                            fragment.activity?.let {
                                it.startForResult(AllLocalAppAct::class.java)
                            }
                            return
                        }
                    }
                    fragment.appPermissionDialog.show()
                    return
                }
                // The first pending entry with type "1" holds the remaining launch time; with no
                // such entry, the time counts as 0.
                var surplusConfig = (App.pendingList as List<AllConfig.SurplusConfig.Surplus>?)?.firstOrNull { it.type == "1" }
                var surplusTime = surplusConfig?.surplus_time ?: 0
                if (!App.isReady) {
                    // Without App.isReady a launch needs both canLaunch and time left. For
                    // example, surplus_time 0 blocks it even when canLaunch is true.
                    if (!boxAppBean.canLaunch || surplusTime <= 0) {
                        fragment.startPageIfLoggedIn(VipAct::class.java)
                        return
                    }
                }
                FCore.get().launchApk(boxAppBean.pkg, boxAppBean.userID)
                // After every launch, ready or not, canLaunch is cleared and surplus_time drops by
                // one, so 3 becomes 2.
                boxAppBean.canLaunch = false
                var surplusConfig2 = (App.pendingList as List<AllConfig.SurplusConfig.Surplus>?)?.firstOrNull { it.type == "1" }
                if (surplusConfig2 != null) {
                    surplusConfig2.surplus_time = surplusConfig2.surplus_time - 1
                }
            }
        }
    }
}

/*
 * Screen that lists the installed apps in rvAllApps and keeps a side scroll bar in line with it
 * through SideScrollListener. Grouping of the apps runs on the IO dispatcher in the view model's
 * scope, and its appList is observed. The local-APK button asks for both storage permissions,
 * after a confirmation dialog if they are missing, then opens a file manager with request code
 * 209. Any activity result the registry does not take is handed to ActivityResultCoroutine on the
 * IO dispatcher.
 */
package com.tormetia.hidecalculator.act

import android.content.Intent
import android.view.View
import com.blankj.utilcode.util.PermissionUtils
import com.tormetia.hidecalculator.R
import com.tormetia.hidecalculator.adp.AllLocalAppsAdapter
import com.tormetia.hidecalculator.base.BaseVMActivity
import com.tormetia.hidecalculator.databinding.ActAlllocalAppsBinding
import com.tormetia.hidecalculator.util.GeneralUtil
import com.tormetia.hidecalculator.vm.AllLocalAppActVM
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.ActivityResultCoroutine
import unnamed.AllAppsScrollListener
import unnamed.AllLocalAppScopeAction
import unnamed.DecoderContext
import unnamed.ConfirmListener
import unnamed.HostStartupCoroutine
import unnamed.ObserverAdapter
import unnamed.PaySuccessEvent
import unnamed.RecyclerSetup
import unnamed.ToastUtil
import unnamed.groupLocalApps

class AllLocalAppAct : BaseVMActivity<AllLocalAppActVM, ActAlllocalAppsBinding>() {

    override fun handleMessageEvent(event: PaySuccessEvent?) {
    }

    override val layoutId: Int
        get() = R.layout.act_alllocal_apps
    override fun normalClick(v: View?) {

    }

    override fun initData(binding: ActAlllocalAppsBinding, viewModel: AllLocalAppActVM) {
    }

    override fun initView() {
        setFullScreen(true)
        // GlobalScope binds this work to no lifecycle, so it keeps running after the activity
        // finishes.
        GlobalScope.launch(Dispatchers.IO, block = HostStartupCoroutine())
    }

    override fun initListener() {
        ToastUtil.setClickListeners(
            this,
            binding.viewBackClick,
            binding.tvLocalApk
        )
        viewModel.appList.observe(this, ObserverAdapter(AllLocalAppScopeAction(this), 0))
        adapter.itemCallback = AllAppsScrollListener(this)
        // The blocking grouping work moves off the main thread, while the coroutine itself belongs
        // to the view model.
        viewModel.launch { withContext(Dispatchers.IO) { viewModel.groupLocalApps() } }
    }

    override fun initRecycler() {
        RecyclerSetup.setup(
            binding.rvAllApps,
            adapter
        )
    }

    override fun singeClick(v: View?) {
        when (v?.id) {
            R.id.viewBackClick -> finish()
            R.id.tvLocalApk -> {
                // Both permissions must already be granted to skip the dialog. Otherwise the
                // request starts only after the user confirms. The picker opens only when every
                // permission is granted, and a denial ends the flow silently.
                val havePermission = PermissionUtils.isGranted(
                    "android.permission.READ_EXTERNAL_STORAGE",
                    "android.permission.WRITE_EXTERNAL_STORAGE"
                )
                // 申请存储权限
                if (!havePermission) {
                    lifecycleHelper.showConfirm("您当前使用的功能需要存储权限，目的是方便您选择安装文件后能正常安装使用，若拒绝该权限将无法正常使用哦。", ConfirmListener {
                        PermissionUtils.permission("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")
                            .callback(PermissionUtils.SingleCallback { isAllGranted, _, _, _ -> if (isAllGranted) openFilePicker() }).request()
                    })
                } else {
                    openFilePicker()
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A result of the launchers goes to them; it comes back through onActivityResultHook.
        if (activityResultRegistry.dispatchResult(requestCode, resultCode, data)) return
        // Every other result is forwarded, including cancelled ones and a null data intent.
        GlobalScope.launch(Dispatchers.IO, block = ActivityResultCoroutine(data, this))
    }

    fun openFilePicker() {
        GeneralUtil.openFileManager(
            this,
            209
        )
    }

    var scrollAdapter: DecoderContext? = null

    /**
     * SideScrollListener reads this flag and resets it. Setting it to true makes exactly the next
     * scroll callback skip moving the side bar.
     */
    @JvmField
    var skipScrollSync = false

    /**
     * Created with the activity, so it already exists when initRecycler and initListener use it.
     */
    val adapter = AllLocalAppsAdapter()
}

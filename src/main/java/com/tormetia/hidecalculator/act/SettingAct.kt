/*
 * Settings page with one cache row and a logout button. initData shows the logout part only if
 * App.isLogin is true at creation. initRecycler fills the row with the size of cacheDir; on a tap
 * it empties that directory, re-reads its size and redraws just that row. Logout posts a
 * PaySuccessEvent on the default EventBus and closes the page.
 */
package com.tormetia.hidecalculator.act

import android.view.View
import com.blankj.utilcode.util.FileUtils
import com.tormetia.hidecalculator.App
import com.tormetia.hidecalculator.R
import com.tormetia.hidecalculator.adp.SettingItemAdapter
import com.tormetia.hidecalculator.base.BaseVMActivity
import com.tormetia.hidecalculator.beans.SetBean
import com.tormetia.hidecalculator.databinding.ActSettingBinding
import com.tormetia.hidecalculator.vm.SettingActVM
import org.greenrobot.eventbus.EventBus
import unnamed.PaySuccessEvent
import unnamed.RecyclerSetup
import unnamed.ToastUtil

/**
 * Settings: the cache (tap to clear it) and, while logged in, logout, which MainActivity.onLoginOut
 * carries out on the LOGIN_OUT event.
 */
class SettingAct : BaseVMActivity<SettingActVM, ActSettingBinding>() {
    val settingAdapter = SettingItemAdapter(R.layout.item_setting, null)

    override val layoutId: Int
        get() = R.layout.act_setting

    override fun initView() {
        titleBar.setTitleText("设置")
    }

    override fun initData(binding: ActSettingBinding, viewModel: SettingActVM) {
        binding.setViewModel(viewModel)
        // Read once here, so a login change while the page is open doesn't update it.
        viewModel.visible.set(App.isLogin)
    }

    override fun initRecycler() {
        RecyclerSetup.setup(binding.recyclerView, settingAdapter)
        settingAdapter.setList(listOf(SetBean(0, "清除缓存", true, FileUtils.getSize(cacheDir), false)))
        settingAdapter.setOnItemClickListener { _, _, position ->
            FileUtils.deleteAllInDir(cacheDir)
            // Measured again rather than set to zero, so the row shows whatever the directory
            // still holds.
            settingAdapter.data[position].cacheSize = FileUtils.getSize(cacheDir)
            settingAdapter.notifyItemChanged(position)
            ToastUtil.show("缓存已清除")
        }
    }

    override fun initListener() {
        ToastUtil.setClickListeners(this, binding.titleText)
    }

    /**
     * The base onClick filter keeps a second tap within 1.5 s from posting the event twice.
     */
    override fun singeClick(v: View?) {
        if (v?.id == R.id.btn_login_out) {
            EventBus.getDefault().post(PaySuccessEvent("LOGIN_OUT", null))
            ToastUtil.show("已退出登录")
            finish()
        }
    }

    override fun normalClick(v: View?) {
    }

    override fun handleMessageEvent(messageEvent: PaySuccessEvent?) {
    }
}

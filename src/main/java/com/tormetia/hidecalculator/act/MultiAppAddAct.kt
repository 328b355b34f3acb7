/*
 * Lets the user pick apps to multi-open from a grouped list and hands the selection back to the
 * calling activity. On setup, the view model loads the groups through getMultiApp and its
 * addResult is observed, while addAppAdapter holds the groups shown in the recycler. Tapping
 * tvAddMulApps gathers each item whose num is above zero, returns them with result code 486, and
 * finishes.
 */
package com.tormetia.hidecalculator.act

import android.content.Intent
import android.view.View
import com.tormetia.hidecalculator.R
import com.tormetia.hidecalculator.adp.AddAppAdapter
import com.tormetia.hidecalculator.base.BaseVMActivity
import com.tormetia.hidecalculator.beans.LocalAppNumBean
import com.tormetia.hidecalculator.databinding.ActMultiAppAddBinding
import com.tormetia.hidecalculator.vm.MultiAppAddActVM
import unnamed.CoroutineLauncher
import unnamed.DecoderContext
import unnamed.ObserverAdapter
import unnamed.PaySuccessEvent
import unnamed.RecyclerSetup
import unnamed.ToastUtil

class MultiAppAddAct : BaseVMActivity<MultiAppAddActVM, ActMultiAppAddBinding>() {

    var launcher: CoroutineLauncher? = null

    /**
     * Each entry in its data is a group whose appList holds LocalAppNumBean items, and singeClick
     * reads their num values from here.
     */
    val addAppAdapter = AddAppAdapter()

    override fun handleMessageEvent(event: PaySuccessEvent?) {}

    override fun initData(viewBinding: ActMultiAppAddBinding, viewMode: MultiAppAddActVM) {}

    override val layoutId: Int get() = R.layout.act_multi_app_add

    override fun initView() {
        titleBar.setTitleText("应用多开")
        setStatusBarColor(R.color.white, true)
    }

    override fun initListener() {
        ToastUtil.setClickListeners(
            this,
            binding.tvAddMulApps
        )
        viewModel.run {
            launch { getMultiApp() }
            addResult.observe(this@MultiAppAddAct, ObserverAdapter(CoroutineLauncher(this@MultiAppAddAct), 0))
        }
    }

    override fun initRecycler() {
        binding.recyclerView.run {
            RecyclerSetup.setup(this, addAppAdapter)
        }
    }

    // 为 true 时忽略下一次滚动回调
    @JvmField
    var skipNextScroll: Boolean = false

    var scrollAdapter: DecoderContext? = null


    override fun singeClick(view: View?) {
        if (view?.id == R.id.tvAddMulApps) {
            val appList = arrayListOf<LocalAppNumBean>()
            // Flattens all groups: with one group holding nums 0 and 2 and another holding 1,
            // appList ends with the two items of num 2 and 1, in adapter order.
            addAppAdapter.data.forEach {
                it.appList.forEach { item ->
                    if (item.num > 0) {
                        // The item is the adapter's own object, so its icon is cleared in the
                        // adapter's data as well as in the result.
                        item.icon = null
                        appList.add(item)
                    }
                }
            }
            // With no item above zero nothing is returned: a toast shows and the activity stays
            // open.
            if (appList.isEmpty()) {
                ToastUtil.show("还有选择需要多开的应用哦！")
                return
            }
            val intent = Intent()
            // The caller reads the selection as an array under this key, together with result code
            // 486.
            intent.putExtra("BACK_DATA_OFACT_INTENT", appList.toTypedArray())
            //设置返回码和返回的Intent
            setResult(486, intent)
            //调用该来来结束当前的Activity
            finish()
        }
    }

    override fun normalClick(view: View?) {}


}

/*
 * Hosts the VIP fragment and, while App.isReady is false, intercepts the back key to preselect a
 * VIP option and offer a PayDialog before leaving. initRecycler looks up the VipFM fragment and
 * builds backDialog, then initListener wires the dialog's callback and back listener. Leaving from
 * the dialog finishes this activity and opens SplashAct after a short delay.
 */
package com.tormetia.hidecalculator.act

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.tormetia.hidecalculator.App
import com.tormetia.hidecalculator.R
import com.tormetia.hidecalculator.base.BaseVMActivity
import com.tormetia.hidecalculator.databinding.ActVipBinding
import com.tormetia.hidecalculator.frm.VipFM
import com.tormetia.hidecalculator.vm.VipFMVM
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.PayDialog
import unnamed.PayDialogCallback
import unnamed.PaySuccessEvent

class VipAct : BaseVMActivity<VipFMVM, ActVipBinding>() {

    lateinit var backDialog: PayDialog
    @JvmField
    var vipFragment: VipFM? = null

    override fun handleMessageEvent(event: PaySuccessEvent?) {}

    override fun initData(viewBinding: ActVipBinding, viewMode: VipFMVM) {}

    override val layoutId: Int get() = R.layout.act_vip

    override fun initView() {
        setFullScreen(false)
    }

    override fun initListener() {
        backDialog.callback = PayDialogCallback(this)
        backDialog.onBackListener = {
            lifecycleScope.launch {
                // finish and SplashAct start 100 ms later on lifecycleScope. They are skipped if the
                // activity is destroyed first.
                delay(100)
                finish()
                startPage(SplashAct::class.java)
            }
        }
    }

    override fun initRecycler() {
        // The cast is unchecked, so it throws if fmVip is missing or is not a VipFM.
        vipFragment =
            supportFragmentManager.findFragmentById(R.id.fmVip) as VipFM
        // backDialog is lateinit and first assigned here, so initRecycler must run before
        // initListener or the assignment above throws.
        backDialog = PayDialog(this)
    }

    override fun onBackPressed() {
        // Once App.isReady is true, the back key always behaves normally.
        if (!App.isReady) {
            // 有第三个会员选项时自动选中它并返回 0，否则返回 -1
            val checkResult = vipFragment?.let { fragment ->
                val adapter = fragment.vipTypesAdapter
                // With 3 types, 2 < 3, so the item at index 2 is clicked through the adapter's own
                // listener as if the user tapped it, and the dialog opens. With 2 types the result
                // is -1 and the activity closes normally.
                if (2 < adapter.data.size) {
                    adapter.getOnItemClickListener()
                        ?.onItemClick(adapter, View(fragment.requireContext()), 2)
                    0
                } else -1
            }
            // A null vipFragment makes checkResult null, which is not -1, so the dialog is still
            // shown.
            if (checkResult != -1) {
                backDialog.show()
            } else super.onBackPressed()
        } else super.onBackPressed()
    }

    override fun normalClick(view: View?) {}

    override fun singeClick(view: View?) {

    }



}

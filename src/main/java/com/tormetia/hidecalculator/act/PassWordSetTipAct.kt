/*
 * Shows a full-screen page that explains the app password and leads to setting, changing or
 * removing it. initRecycler fills three text views with coloured spans. When SPUtil.dafaultPass is
 * non-empty, it also reveals the remove button and relabels the set button, so the page switches
 * between first-time and existing-password modes. Clicks on the back area, the remove button and
 * the set/change button lead to finishing, a confirmation dialog, or PasswordChangeAct.
 */
package com.tormetia.hidecalculator.act

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import com.blankj.utilcode.util.SpanUtils
import com.tormetia.hidecalculator.R
import com.tormetia.hidecalculator.base.BaseVMActivity
import com.tormetia.hidecalculator.databinding.ActPasswordSetTipBinding
import com.tormetia.hidecalculator.util.SPUtil
import com.tormetia.hidecalculator.vm.NoViewModel
import unnamed.ConfirmDialog
import unnamed.DispatchHolder
import unnamed.PaySuccessEvent
import unnamed.ToastUtil

class PassWordSetTipAct : BaseVMActivity<NoViewModel, ActPasswordSetTipBinding>() {

    override fun handleMessageEvent(event: PaySuccessEvent?) {}

    override fun initData(viewBinding: ActPasswordSetTipBinding, viewMode: NoViewModel) {}

    override val layoutId: Int get() = R.layout.act_password_set_tip

    override fun initView() {
        setFullScreen(true)
    }
    override fun initListener() {
        ToastUtil.setClickListeners(
            this,
            binding.viewBackClick,binding.tvCacelPass,binding.tvChangePass
        )
    }

    override fun initRecycler() {
        // Each builder appends a lead-in and a second segment, and setForegroundColor applies to
        // the segment appended just before it, so only the second part is coloured.
        SpanUtils.with(binding.tvBeforeSetTip)
            .append("设置前，")
            .append("直接打开").setForegroundColor(getColor(R.color.color_84FF05))
            .create()

        SpanUtils.with(binding.tvAfterSetTip)
            .append("设置后，")
            .append("密码验证").setForegroundColor(getColor(R.color.red_FB4447))
            .create()

        SpanUtils.with(binding.tvSetTipDesc)
            .append("只需简单的设置下，即可")
            .append("开启专属自己的私密空间！").setForegroundColor(getColor(R.color.red_FB4447))
            .append("设置完成后，你可以随意使用自己的空间，不被他人发现，任何时间，任何地点保证安全可靠!")
            .create()

        // A stored password counts as present only when non-empty. With none, the remove button
        // keeps its layout visibility and the set button keeps its layout text.
        if (!TextUtils.isEmpty(SPUtil.dafaultPass))
        {
            binding.tvCacelPass.isVisible = true
            binding.tvChangePass.text = "修改密码"
        }
    }
    override fun singeClick(view: View?) {
        when(view?.id)
        {
            R.id.viewBackClick->
            {
                finish()
            }
            R.id.tvCacelPass->
            {
                // Nothing is cleared in this method. It only opens ConfirmDialog with the warning
                // text and a DispatchHolder built from 26 and this activity.
                ConfirmDialog(this).showConfirm("解除密码后，使用相关功能时将不再需要密码，请慎重选择!",DispatchHolder(26, this))
            }
            R.id.tvChangePass->
            {
                // The branch depends on the button's text, so the layout's default text must match
                // this literal exactly. Once initRecycler writes "修改密码", the else branch runs.
                if ((view as TextView).text == "设置密码")
                    // The first-time path passes OPEN_CHAGE_PASS_ACT_TYPE 2, while the change path
                    // opens the same activity with no extra.
                    startActivity(Intent(this,PasswordChangeAct::class.java).putExtra("OPEN_CHAGE_PASS_ACT_TYPE",2))
                else
                    startPage(PasswordChangeAct::class.java)
            }
        }
    }

    override fun normalClick(view: View?) {}

}

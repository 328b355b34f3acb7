package com.tormetia.hidecalculator.act

import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import com.tormetia.hidecalculator.R
import com.tormetia.hidecalculator.base.BaseVMActivity
import com.tormetia.hidecalculator.beans.LoginResponBean
import com.tormetia.hidecalculator.databinding.ActLoginBinding
import com.tormetia.hidecalculator.util.GeneralUtil
import com.tormetia.hidecalculator.vm.LoginActVM
import unnamed.DispatchHolder
import unnamed.FlowObserver
import unnamed.LoginAuthErrorCallback
import unnamed.LoginPromptDialog
import unnamed.PaySuccessEvent
import unnamed.PrivacyPolicySpan
import unnamed.ToastUtil
import unnamed.loginRequest

/**
 * Account login, opened when one-key login can't get a token. An empty account or password is
 * refused; without the agreement ticked, a prompt asks for it first.
 */
class LoginAct : BaseVMActivity<LoginActVM, ActLoginBinding>() {

    override val layoutId: Int
        get() = R.layout.act_login

    override fun initView() {
        setFullScreen(true)
    }

    override fun initData(binding: ActLoginBinding, viewModel: LoginActVM) {
        binding.setViewModel(viewModel)
    }

    override fun initRecycler() {
        val agreement = SpannableString("我已阅读并同意《隐私政策》")
        agreement.setSpan(PrivacyPolicySpan(this), 7, agreement.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.firstText.text = agreement
        binding.firstText.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun initListener() {
        ToastUtil.setClickListeners(this, binding.loginButton)
    }

    /** Every click: the prompt's agree button clicks the login button again right away. */
    override fun normalClick(v: View?) {
        if (v?.id != R.id.btn_login) return
        val account = viewModel.account.get()
        val password = viewModel.password.get()
        when {
            account.isNullOrEmpty() -> ToastUtil.show("请输入账号")
            password.isNullOrEmpty() -> ToastUtil.show("请输入密码")
            viewModel.agreed.get() != true -> LoginPromptDialog(this).apply { callback = DispatchHolder(19, this@LoginAct) }.show()
            else -> FlowObserver.launch(viewModel, { loginRequest(mapOf("account" to account, "password" to password)) },
                { GeneralUtil.loginSuccess(it as LoginResponBean?, "account_auth") }, LoginAuthErrorCallback, true)
        }
    }

    override fun singeClick(v: View?) {
    }

    override fun handleMessageEvent(messageEvent: PaySuccessEvent?) {
    }

    /** Logged in, here or another way: the page is done. */
    override fun onLoginSuccess() {
        finish()
    }
}

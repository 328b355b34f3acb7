package com.tormetia.hidecalculator.vm

import androidx.databinding.ObservableField
import com.tormetia.hidecalculator.App
import com.tormetia.hidecalculator.base.BaseViewModel
import com.tormetia.hidecalculator.beans.LoginResponBean

/**
 * The My tab's header: who is logged in and their VIP state, as header_of_my shows it.
 */
class FrmMyVM : BaseViewModel() {
    /** The logged-in user, null when logged out. */
    @JvmField
    val userInfo = ObservableField<LoginResponBean>()

    /** Name, or the login prompt. */
    @JvmField
    val firstText = ObservableField<String>()

    /** The user id line. */
    @JvmField
    val secondText = ObservableField<String>()

    /** VIP state. */
    @JvmField
    val thirdText = ObservableField<String>()

    /** The VIP button's word. */
    @JvmField
    val fifthText = ObservableField<String>()

    /** Reads the session from App into the header fields. */
    fun refreshUserInfo() {
        val info = if (App.isLogin) App.loginInfo else null
        userInfo.set(info)
        firstText.set(if (info == null) "点击登录" else info.nick_name ?: "用户")
        secondText.set(if (info == null) "" else "ID：" + info.user_id)
        thirdText.set(if (App.isReady) "会员到期：" + (info?.vip_limit_time ?: "") else "暂未开通会员")
        fifthText.set(if (App.isReady) "会员中心" else "立即开通")
    }
}

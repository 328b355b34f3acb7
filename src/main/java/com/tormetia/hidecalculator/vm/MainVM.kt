package com.tormetia.hidecalculator.vm

import androidx.databinding.ObservableField
import com.tormetia.hidecalculator.App
import com.tormetia.hidecalculator.base.BaseViewModel
import com.tormetia.hidecalculator.util.SPUtil
import unnamed.FlowObserver
import unnamed.LoginResultHandler
import unnamed.TuiGuangRegisterRequest
import unnamed.UserInfoFetchCoroutine

/**
 * The main screen's view model: the logged-in user, advert conversion reports and the VIP offer.
 */
class MainVM : BaseViewModel() {
    /** The selected tab's index; unset until something sets it. */
    @JvmField
    val currentTab = ObservableField<Int>()

    /** true asks MainActivity to offer the VIP page. */
    @JvmField
    val showDialog = ObservableField<Boolean>()

    /** How often the main screen has got the user info of a user without VIP. */
    var openCount = 0

    /** Loads the logged-in user from api/userinfo into App (LoginResultHandler). */
    fun loadData() {
        FlowObserver.launch(this, UserInfoFetchCoroutine(1, null), LoginResultHandler(this))
    }

    /**
     * Reports an advert conversion event of the given type to api/advert/callback. Type 1 (the
     * first start) is reported until it succeeds: HasUploadADZZ then records it.
     */
    fun requestAction(type: Int, params: HashMap<String, Any>?, success: (() -> Unit)?) {
        val map = HashMap<String, Any>()
        params?.let { map.putAll(it) }
        map["type"] = type
        map["device_id"] = App.sessionKey ?: ""
        map["channel"] = App.channel
        FlowObserver.launch(this, TuiGuangRegisterRequest(map, null), {
            if (type == 1) SPUtil.putHasUploadADZZ(true)
            success?.invoke()
        })
    }

    companion object {
        /** The second time the main screen gets a user without VIP, it offers the VIP page. */
        @JvmStatic
        fun checkSecondOpen(viewModel: MainVM) {
            viewModel.openCount++
            if (viewModel.openCount == 2) {
                viewModel.showDialog.set(true)
            }
        }
    }
}

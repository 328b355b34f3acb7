package com.tormetia.hidecalculator.util

import android.app.Activity
import com.alipay.sdk.app.PayTask
import com.blankj.utilcode.util.ThreadUtils
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXPayStandIn
import com.tormetia.hidecalculator.beans.PayBackBean
import kotlin.concurrent.thread

/**
 * Hands a server order to the pay SDK of its method, WeChat ("wx") or Alipay ("ali"), and tells
 * the callback whether it was paid. The paying page makes it; the order handler reaches it as
 * [current].
 */
class PayUtils(private val activity: Activity?) : IWXAPIEventHandler {

    interface IPayUtilCallback {
        fun onPayFailure()

        fun onPaySuccess()
    }

    private var callback: IPayUtilCallback? = null

    init {
        current = this
    }

    fun setIPayUtilCallback(callback: IPayUtilCallback?) {
        this.callback = callback
    }

    fun pay(payMethod: String?, order: PayBackBean) {
        if (payMethod == "ali") {
            // payV2 waits for the user, so it runs off the main thread; the answer comes back on it.
            thread {
                val status = PayTask(activity).payV2(order.alipay, true)["resultStatus"]
                ThreadUtils.runOnUiThread { answer(status == "9000") }
            }
        } else {
            val req = PayReq()
            req.appId = order.appid
            req.partnerId = order.partnerid.toString()
            req.prepayId = order.prepayid
            req.packageValue = "Sign=WXPay"
            req.nonceStr = order.noncestr
            req.timeStamp = order.timestamp.toString()
            req.sign = order.sign
            WXPayStandIn.sendReq(req, this)
        }
    }

    override fun onReq(req: BaseReq?) {
    }

    override fun onResp(resp: BaseResp?) {
        answer(resp?.errCode == BaseResp.ErrCode.ERR_OK)
    }

    private fun answer(paid: Boolean) {
        if (paid) callback?.onPaySuccess() else callback?.onPayFailure()
    }

    companion object {
        @JvmStatic
        var current: PayUtils? = null
            private set
    }
}

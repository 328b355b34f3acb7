// Stand-in for WeChat's payment (billing; the WeChat app that pays and answers through the pay entry activity is not here): every PayReq is answered with a PayResp, cancelled by the user, unless a test sets paid.
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

public final class WXPayStandIn {
    /** Only a test sets this; then payments answer ERR_OK (paid). */
    public static boolean paid = false;

    /** Answers req at once through handler, as WeChat's answer reaches the app's pay entry. */
    public static void sendReq(PayReq req, IWXAPIEventHandler handler) {
        PayResp resp = new PayResp();
        resp.prepayId = req.prepayId;
        resp.extData = req.extData;
        resp.errCode = paid ? BaseResp.ErrCode.ERR_OK : BaseResp.ErrCode.ERR_USER_CANCEL;
        handler.onResp(resp);
    }
}

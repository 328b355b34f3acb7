// Stand-in for the Alipay SDK's PayTask (billing; the SDK is not served and cannot pay here): every payment answers "6001" (cancelled by the user) unless a test sets paid.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    /** Only a test sets this; then payments answer "9000" (paid). */
    public static boolean paid = false;

    public PayTask(Activity activity) {
    }

    /** Pays orderInfo and answers as Alipay does: resultStatus, result, memo. */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", paid ? "9000" : "6001");
        result.put("result", paid ? orderInfo : "");
        result.put("memo", paid ? "" : "用户中途取消");
        return result;
    }

    /** This stand-in shows no loading. */
    public void dismissLoading() {
    }
}

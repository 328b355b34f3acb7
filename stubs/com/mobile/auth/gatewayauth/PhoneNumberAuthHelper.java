// Stand-in for the Aliyun phone-number auth SDK (com.mobile.auth.gatewayauth, not served): a plain
// sign-in stand-in. It shows no login page and asks no carrier: it answers the app's listener, on
// the main thread after the call returns, the way the SDK documents it (600024 environment ok,
// 600001 login page shown, 600000 token), with a token that stands for this install's phone number
// (one random mobile number per install, kept in SharedPreferences as the UTDID stand-in keeps its
// id), so the server keys the account by the number as the real service's exchange does. A test
// sets failCode (e.g. "600008" no mobile network, "700000" user cancelled) to make it fail.
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.mobile.auth.gatewayauth.model.TokenRet;

import java.security.SecureRandom;
import java.util.Locale;
import java.util.UUID;

public class PhoneNumberAuthHelper {
    /** Test-only: when set, every call fails with this code. */
    public static String failCode;

    private static PhoneNumberAuthHelper instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final PnsReporter reporter = new PnsReporter();
    private TokenResultListener listener;
    private String sdkInfo;

    /** The one helper; each call binds it to the given listener. */
    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) {
            instance = new PhoneNumberAuthHelper();
        }
        instance.listener = listener;
        return instance;
    }

    public void setAuthSDKInfo(String info) {
        this.sdkInfo = info;
    }

    public void setAuthListener(TokenResultListener listener) {
        this.listener = listener;
    }

    public PnsReporter getReporter() {
        return reporter;
    }

    /** Answers whether one-key login can run here: 600024, or the failure code. */
    public void checkEnvAvailable(int type) {
        if (failCode != null) {
            answer(false, failCode, "环境检查失败", null);
        } else {
            answer(true, "600024", "终端支持认证", null);
        }
    }

    /** Shows the login page (600001), then hands over the token (600000): number.nonce. */
    public void getLoginToken(Context context, int timeout) {
        if (failCode != null) {
            answer(false, failCode, "获取token失败", null);
            return;
        }
        answer(true, "600001", "唤起授权页成功", null);
        answer(true, "600000", "获取token成功", phoneNumber(context) + "." + UUID.randomUUID());
    }

    /** This install's phone number, made once. */
    private static String phoneNumber(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("gatewayauth", Context.MODE_PRIVATE);
        String phone = prefs.getString("phone", null);
        if (phone == null) {
            SecureRandom random = new SecureRandom();
            phone = String.format(Locale.ROOT, "1%d%09d", 3 + random.nextInt(7), random.nextInt(1_000_000_000));
            prefs.edit().putString("phone", phone).apply();
        }
        return phone;
    }

    /** The stand-in's login page is never on screen: nothing to close. */
    public void quitLoginPage() {
    }

    public void hideLoginLoading() {
    }

    private void answer(boolean success, String code, String msg, String token) {
        String json = new TokenRet(code, msg, token).toJsonString();
        handler.post(() -> {
            TokenResultListener current = listener;
            if (current == null) {
                return;
            }
            if (success) {
                current.onTokenSuccess(json);
            } else {
                current.onTokenFailed(json);
            }
        });
    }
}

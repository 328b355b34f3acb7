// Stand-in for the Aliyun phone-number auth SDK (com.mobile.auth.gatewayauth, not served): only what the app calls.
package com.mobile.auth.gatewayauth;

/** Receives the SDK's results as TokenRet JSON. */
public interface TokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}

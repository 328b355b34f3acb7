// Stand-in for the Alipay SDK's AuthTask (sign-in; the SDK is not served): only the loading-dismiss hook the app calls, and this stand-in shows no loading.
package com.alipay.sdk.app;

public class AuthTask {
    public static void a(AuthTask task) {
    }
}

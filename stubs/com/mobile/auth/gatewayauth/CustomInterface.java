// Stand-in for the Aliyun phone-number auth SDK (com.mobile.auth.gatewayauth, not served): only what the app calls.
package com.mobile.auth.gatewayauth;

import android.content.Context;

/** A custom view's click on the SDK's login page. */
public interface CustomInterface {
    void onClick(Context context);
}

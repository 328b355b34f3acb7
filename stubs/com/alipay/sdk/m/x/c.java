// Stand-in for the Alipay SDK's H5 pay page base (SDK not served): the activity the page shows in.
package com.alipay.sdk.m.x;

import android.app.Activity;

public abstract class c {
    public Activity a;
}

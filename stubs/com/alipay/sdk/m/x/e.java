// Stand-in for the Alipay SDK's H5 pay web view (SDK not served): its page, progress bar and options.
package com.alipay.sdk.m.x;

import android.content.Context;
import android.webkit.WebView;
import android.widget.ProgressBar;

public class e extends WebView {
    public c g;
    public ProgressBar d;
    public Options f = new Options();

    public e(Context context) {
        super(context);
    }

    /** Page options: b shows the loading progress bar. */
    public static class Options {
        public boolean b = true;
    }
}

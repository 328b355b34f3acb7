// Stand-in for the Alipay SDK's H5 pay page (SDK not served): its title bar.
package com.alipay.sdk.m.x;

import android.widget.TextView;

public class d extends c {
    public TitleBar i;

    /** The page's title bar. */
    public static class TitleBar {
        private final TextView title;

        public TitleBar(TextView title) {
            this.title = title;
        }

        public TextView getTitle() {
            return title;
        }
    }
}

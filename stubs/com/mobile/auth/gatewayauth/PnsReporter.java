// Stand-in for the Aliyun phone-number auth SDK (com.mobile.auth.gatewayauth, not served): only what the app calls.
package com.mobile.auth.gatewayauth;

/** The SDK's log reporter; the stand-in keeps only the switch. */
public class PnsReporter {
    public boolean loggerEnable = true;

    public void setLoggerEnable(boolean enable) {
        this.loggerEnable = enable;
    }
}

// Stand-in for China Unicom's one-key login SDK (com.unicom.online.account.shield, bundled in Aliyun phone-number auth; not served): only what the app names.
package com.unicom.online.account.shield;

public class UniAccountHelper {
    /** The languages the SDK's pages speak. */
    public enum Language { SIMPLECHINESE }
}

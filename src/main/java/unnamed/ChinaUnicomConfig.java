/*
 * Holds a mutable static carrier code; class initialization also loads the
 * UniAccountHelper.Language enum.
 */
package unnamed;

import com.unicom.online.account.shield.UniAccountHelper;

public abstract class ChinaUnicomConfig {
    public static String carrierCode = "CU";

    static {
        UniAccountHelper.Language language = UniAccountHelper.Language.SIMPLECHINESE;
    }
}

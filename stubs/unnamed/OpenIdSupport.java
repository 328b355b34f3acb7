// Stand-in for the Heytap OAID SDK's support flags (OPPO/Heytap open-id client, not served), as HeytapOaidProvider reads them.
package unnamed;

public final class OpenIdSupport {
    /** The package probe ran. */
    public static boolean initialized;
    /** com.heytap.openid is installed (version 1 or later). */
    public static boolean supported;
}

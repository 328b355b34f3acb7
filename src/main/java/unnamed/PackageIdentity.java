/*
 * Value object that names a package by name, version code and package key, serialised as JSON with
 * the keys "pn", "v" and "pk". toString prints that JSON, or "null" when toJson returns null.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class PackageIdentity {

    public final String packageName;

    public final String packageKey;

    public final int versionCode;

    public PackageIdentity(String packageName, int versionCode, String packageKey) {

        this.packageName = packageName;
        this.versionCode = versionCode;
        this.packageKey = packageKey;
    }

    public static JSONObject toJson(PackageIdentity identity) {

        // A null identity gives null, not an empty object.
        if (identity == null) {
            return null;
        }
        try {
            return new JSONObject().put("pn", identity.packageName).put("v", identity.versionCode).put("pk", identity.packageKey);
        } catch (JSONException e) {
            // A failure while logging is swallowed as well, so toJson returns null on any JSON
            // error.
            try {
                TraceLogger.logStackTrace(e);
                return null;
            } catch (Throwable th) {
                return null;
            }
        }
    }

    @Override
    public final String toString() {
        return String.valueOf(toJson(this));
    }
}

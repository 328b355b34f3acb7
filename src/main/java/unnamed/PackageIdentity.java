package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class PackageIdentity {

    public final String packageName;

    public final String packageKey;

    public final int versionCode;

    public PackageIdentity(String str, int i, String str2) {

        this.packageName = str;
        this.versionCode = i;
        this.packageKey = str2;
    }

    /**
     * Writes the fields under keys "pn", "v" and "pk". Returns null for null input or when
     * building the JSON throws.
     */
    public static JSONObject toJson(PackageIdentity pkgtoJson) {

        if (pkgtoJson == null) {
            return null;
        }
        try {
            return new JSONObject().put("pn", pkgtoJson.packageName).put("v", pkgtoJson.versionCode).put("pk", pkgtoJson.packageKey);
        } catch (JSONException e) {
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
        // Yields the text "null" when toJson returns null.
        return String.valueOf(toJson(this));
    }
}

// Stand-in for the UTDID SDK's device store (Alibaba device id bundled in the Alipay SDK; not served): one random 24-character id per install, kept in SharedPreferences.
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.security.SecureRandom;

public final class DeviceInfoStore {
    public static DeviceRecord cached;

    public static DeviceRecord create(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("utdid", Context.MODE_PRIVATE);
        String utdid = prefs.getString("utdid", null);
        if (utdid == null) {
            byte[] bytes = new byte[18];
            new SecureRandom().nextBytes(bytes);
            utdid = Base64.encodeToString(bytes, Base64.NO_WRAP);
            prefs.edit().putString("utdid", utdid).apply();
        }
        DeviceRecord record = new DeviceRecord();
        record.utdid = utdid;
        return record;
    }
}

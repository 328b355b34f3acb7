package unnamed;

import android.content.Context;

/**
 * Reads the device's OAID (open anonymous device id) through the given context.
 */
public interface OaidProvider {
    String provideOaid(Context context);
}

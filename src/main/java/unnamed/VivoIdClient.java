package unnamed;

import android.content.Context;

/**
 * State of the vivo id client (OAID/VAID/AAID from com.vivo.vms.IdProvider): the context it queries
 * with, the last value read, and the lock a caller waits on for it.
 */
public final class VivoIdClient {
    public static final VivoIdClient idProvider = new VivoIdClient();
    public static final Object lock = new Object();
    public static String idValue;

    public Context context;
}

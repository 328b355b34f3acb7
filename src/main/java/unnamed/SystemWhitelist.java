package unnamed;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/** Authorities of system content providers a virtual app reaches directly through the host. */
public final class SystemWhitelist {
    public static final Set<String> packages = new HashSet<>(Arrays.asList(
            "settings", "media", "telephony", "sms", "mms", "contacts", "call_log",
            "downloads", "user_dictionary", "com.google.android.gms.phenotype"));
}

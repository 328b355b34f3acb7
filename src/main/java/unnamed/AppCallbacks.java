/*
 * Serves as both a click handler and an OAID listener. Clicks do nothing, and each OAID received
 * is saved through SPUtil, with the all-zero id treated like a missing one.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.tormetia.hidecalculator.util.SPUtil;
import com.mobile.auth.gatewayauth.CustomInterface;
import com.umeng.commonsdk.listener.OnGetOaidListener;

import java.util.UUID;

import kotlin.jvm.internal.Intrinsics;

public final class AppCallbacks implements CustomInterface, OnGetOaidListener {
    public final int type;

    public AppCallbacks(int type) {
        this.type = type;
    }

    public final void onClick(Context context) {
    }

    public final void onGetOaid(String oaid) {
        // Fall back to a random id when no valid OAID is available
        if (TextUtils.isEmpty(oaid) || Intrinsics.areEqual(oaid, "00000000-0000-0000-0000-000000000000")) {
            // A fresh UUID is made on each such call, so the saved id changes every time this
            // fallback runs.
            SPUtil.INSTANCE.putOAID(UUID.randomUUID().toString());
        } else {
            SPUtil.INSTANCE.putOAID(oaid);
        }
    }
}

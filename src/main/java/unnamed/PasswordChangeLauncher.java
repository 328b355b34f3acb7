/*
 * Confirm listener that opens PasswordChangeAct from AppCamouflageAct.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.tormetia.hidecalculator.act.AppCamouflageAct;
import com.tormetia.hidecalculator.act.PasswordChangeAct;

public final class PasswordChangeLauncher implements ConfirmListener {
    public final AppCamouflageAct activity;

    public PasswordChangeLauncher(AppCamouflageAct appCamouflageAct) {
        this.activity = appCamouflageAct;
    }

    @Override
    public void onConfirm() {
        Context context = this.activity;
        Intent intent = new Intent(context, PasswordChangeAct.class);
        // The key string is used exactly as spelled, so any reader must use the same spelling; the
        // value 2 is the type sent from this screen.
        intent.putExtra("OPEN_CHAGE_PASS_ACT_TYPE", 2);
        context.startActivity(intent);
    }
}

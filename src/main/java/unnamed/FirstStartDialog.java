/*
 * Builds a dialog from dialog_splash that cannot be cancelled. Agree dismisses it and calls
 * callback if one is set; disagree dismisses it and finishes the activity.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;

import com.tormetia.hidecalculator.R;

/**
 * The agreement dialog of the first start. Agreeing hands over to callback; disagreeing leaves the
 * app.
 */
public final class FirstStartDialog extends Dialog {
    public final int type;
    /**
     * If this is null, agree only dismisses the dialog.
     */
    public AgreeListener callback;

    public FirstStartDialog(Activity activity, int type) {
        super(activity, R.style.DialogTipTheme);
        this.type = type;
        setContentView(R.layout.dialog_splash);
        // Back and outside taps cannot close it, so one of the two buttons decides.
        setCancelable(false);
        findViewById(R.id.btn_agree).setOnClickListener(v -> {
            dismiss();
            if (this.callback != null) {
                this.callback.onAgree();
            }
        });
        findViewById(R.id.btn_disagree).setOnClickListener(v -> {
            dismiss();
            activity.finish();
        });
    }
}

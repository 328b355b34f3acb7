/*
 * Handles the two buttons of an AppSelectDialog, chosen by kind. Kind 0 just closes the dialog;
 * any other kind finds the checked icon in the dialog's adapter, shows the tip dialog of the
 * launcher's activity, saves that position and then closes.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.tormetia.hidecalculator.beans.AppIconBean;
import com.tormetia.hidecalculator.util.SPUtil;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class DialogClickListener implements View.OnClickListener {
    public final int kind;
    public final AppSelectDialog owner;

    public DialogClickListener(AppSelectDialog appSelectDialog, int kind) {
        this.kind = kind;
        this.owner = appSelectDialog;
    }

    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.owner.dismiss();
                return;
            default:
                AppSelectDialog appSelectDialog = this.owner;
                List<AppIconBean> list = appSelectDialog.iconAdapter.getData();
                // checkedPosition stays 0 when nothing is checked, and when several icons are
                // checked the last one wins; with checks at 1 and 3 in a list of four, it ends as
                // 3.
                int index = 0;
                int checkedPosition = 0;
                // Find the position of the checked icon
                for (AppIconBean icon : list) {
                    int nextIndex = index + 1;
                    // index can only turn negative by overflowing past Integer.MAX_VALUE, and that
                    // is raised as an error instead of wrapping.
                    if (index >= 0) {
                        if (icon.getChecked()) {
                            checkedPosition = index;
                        }
                        index = nextIndex;
                    } else {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                }
                PasswordChangeLauncher passwordChangeLauncher = appSelectDialog.pickListener;
                // With no pick listener, nothing is shown or saved, but the dialog still closes.
                if (passwordChangeLauncher != null) {
                    Dialog tipDialog = passwordChangeLauncher.activity.tipDialog;
                    if (tipDialog != null) {
                        tipDialog.show();
                        // The position is stored only after tipDialog shows. If tipDialog is
                        // uninitialized, this throws before anything is saved.
                        SPUtil.INSTANCE.putNewAppPosition(checkedPosition);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("tipDialog");
                        throw null;
                    }
                }
                appSelectDialog.dismiss();
                return;
        }
    }
}

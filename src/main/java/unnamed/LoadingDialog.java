package unnamed;

import android.app.Dialog;
import android.content.Context;

import com.tormetia.hidecalculator.R;

/**
 * The loading dialog that screens show while they wait. totalCount is how many steps it waits for
 * (0 when it just waits).
 */
public final class LoadingDialog extends Dialog {
    public final int totalCount;

    public LoadingDialog(Context context, int totalCount) {
        super(context, R.style.DialogTipTheme);
        this.totalCount = totalCount;
        setContentView(R.layout.dialog_loading);
        setCancelable(false);
    }
}

/*
 * showConfirm sets the message and the listener and then shows the dialog; both buttons dismiss it
 * first.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.tormetia.hidecalculator.R;

/**
 * A message with cancel and confirm; confirm closes the dialog, then tells the listener.
 */
public final class ConfirmDialog extends Dialog {
    public ConfirmListener listener;

    public ConfirmDialog(Context context) {
        super(context, R.style.DialogTipTheme);
        setContentView(R.layout.dialog_ok);
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            // The listener is read at click time, so the one from the latest showConfirm is told;
            // a null listener is skipped.
            dismiss();
            if (this.listener != null) {
                this.listener.onConfirm();
            }
        });
    }

    public final void showConfirm(String message, ConfirmListener listener) {
        ((TextView) findViewById(R.id.tv_content)).setText(message);
        this.listener = listener;
        show();
    }
}

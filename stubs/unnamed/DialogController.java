// Stand-in for the Alipay SDK's loading-view controller (not served): the context, the spinner dialog DialogTask shows, and the handler whose message 1 (ten seconds after showing) dismisses it.
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.ProgressBar;

public final class DialogController {
    public final Context context;
    public LoadingDialog dialog;
    public final Handler handler;

    public DialogController(Context context) {
        this.context = context;
        this.handler = new Handler(Looper.getMainLooper(), msg -> {
            if (msg.what == 1) {
                new DialogTask(this, 1).run();
            }
            return true;
        });
    }

    /** The SDK's spinner dialog. */
    public static final class LoadingDialog extends Dialog {
        public LoadingDialog(DialogController host, Context context) {
            super(context);
            setContentView(new ProgressBar(context));
        }
    }
}

/*
 * A Runnable that shows or hides the host controller's loading dialog, depending on action. Action
 * 0 shows the dialog, and any other value hides it.
 */
package unnamed;

import unnamed.DialogController.LoadingDialog;

public final class DialogTask implements Runnable {

    public final int action;
    public final DialogController host;

    public DialogTask(DialogController host, int action) {
        this.action = action;
        this.host = host;
    }

    @Override public final void run() {
        switch (action) {
            case 0: {
                // The dialog is created once, made non-cancelable and kept on the host, so later
                // show requests reuse it.
                if (host.dialog == null) {
                    final LoadingDialog dialog = new LoadingDialog(host, host.context);
                    host.dialog = dialog;
                    dialog.setCancelable(false);
                }
                try {
                    if (!host.dialog.isShowing()) {
                        host.dialog.show();
                        // Schedules message 1 on the host handler 10000 ms after showing. The hide
                        // branch removes it if it is still pending.
                        host.handler.sendEmptyMessageDelayed(1, 10000L);
                    }
                } catch (Exception e) {
                    // A failure while showing is logged through TraceLogger. A failure of the
                    // logging itself is swallowed, so run does not throw from this branch.
                    try {
                        TraceLogger.logStackTrace(e);
                    } catch (Throwable ex) {
                        //ignore
                    }
                }
                break;
            }
            default: {
                // Hiding does nothing unless a dialog exists and is currently showing.
                if (host.dialog != null && host.dialog.isShowing()) {
                    try {
                        host.handler.removeMessages(1);
                        host.dialog.dismiss();
                    } catch (Exception e) {
                        try {
                            TraceLogger.logStackTrace(e);
                        } catch (Throwable ex) {
                            //ignore
                        }
                    }
                }
                break;
            }
        }
    }

}

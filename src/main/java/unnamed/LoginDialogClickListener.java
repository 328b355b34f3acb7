/*
 * Click handler shared by a login prompt dialog's buttons. Action 0 marks the agreement as
 * accepted on the LoginAct view model, triggers its login button and then dismisses the dialog.
 * Any other action only dismisses.
 */
package unnamed;

import android.view.View;

import com.tormetia.hidecalculator.act.LoginAct;

public final class LoginDialogClickListener implements View.OnClickListener {
    public final int action;
    public final LoginPromptDialog dialog;

    public LoginDialogClickListener(LoginPromptDialog loginPromptDialog, int action) {
        this.action = action;
        this.dialog = loginPromptDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                LoginPromptDialog loginPromptDialog = this.dialog;
                // The callback is cast to DispatchHolder and its target to LoginAct, so a callback
                // of another type throws. A null callback goes straight to dismiss.
                DispatchHolder dispatchHolder = (DispatchHolder) loginPromptDialog.callback;
                if (dispatchHolder != null) {
                    LoginAct loginAct = (LoginAct) dispatchHolder.target;
                    loginAct.getViewModel().agreed.set(Boolean.TRUE);
                    loginAct.getBinding().loginButton.callOnClick();
                }
                loginPromptDialog.dismiss();
                break;
            default:
                this.dialog.dismiss();
                break;
        }
    }
}

package unnamed

import android.app.Dialog
import android.content.Context
import android.view.View
import com.tormetia.hidecalculator.R

/**
 * Asks to accept the agreement before logging in. callback is a DispatchHolder whose target is the
 * LoginAct; agreeing ticks the agreement there and logs in.
 */
class LoginPromptDialog(context: Context) : Dialog(context, R.style.DialogTipTheme) {
    @JvmField
    var callback: Any? = null

    init {
        setContentView(R.layout.dialog_login_tip)
        findViewById<View>(R.id.btn_agree)!!.setOnClickListener(LoginDialogClickListener(this, 0))
        findViewById<View>(R.id.btn_disagree)!!.setOnClickListener(LoginDialogClickListener(this, 1))
    }
}

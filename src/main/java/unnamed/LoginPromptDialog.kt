package unnamed

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.TextView
import com.tormetia.hidecalculator.R

/**
 * Asks to accept the agreement before logging in. callback is a DispatchHolder whose target is the
 * LoginAct; agreeing ticks the agreement there and logs in.
 */
class LoginPromptDialog(context: Context) : Dialog(context, R.style.DialogTipTheme) {
    @JvmField
    var callback: Any? = null

    init {
        setContentView(R.layout.dialog_ok)
        findViewById<TextView>(R.id.tv_content)!!.text = "请先阅读并同意《隐私政策》"
        findViewById<View>(R.id.tv_confirm)!!.setOnClickListener(LoginDialogClickListener(this, 0))
        findViewById<View>(R.id.tv_cancel)!!.setOnClickListener(LoginDialogClickListener(this, 1))
    }
}

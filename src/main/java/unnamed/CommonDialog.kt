package unnamed

import android.app.Dialog
import android.content.Context
import android.view.View
import com.tormetia.hidecalculator.R

/**
 * Type 0: the wait shown while the one-key login runs (App). Type 1: a note with an OK button
 * (AppCamouflageAct: the new icon shows from the next start).
 */
class CommonDialog(context: Context, type: Int) : Dialog(context, R.style.DialogTipTheme) {
    init {
        if (type == 0) {
            setContentView(R.layout.dialog_login_tip)
        } else {
            setContentView(R.layout.dialog_text)
            findViewById<View>(R.id.tvConfirm)!!.setOnClickListener { dismiss() }
        }
    }
}

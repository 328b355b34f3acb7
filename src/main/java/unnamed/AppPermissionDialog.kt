package unnamed

import android.app.Dialog
import android.content.Context
import android.view.View
import com.tormetia.hidecalculator.R

/**
 * Asks to read the list of installed apps; the answer goes to [callback].
 */
class AppPermissionDialog(context: Context) : Dialog(context, R.style.DialogTipTheme) {
    @JvmField
    var callback: DispatchHolder? = null

    init {
        setContentView(R.layout.dialog_all_permission)
        findViewById<View>(R.id.btn_agree)!!.setOnClickListener {
            dismiss()
            callback?.onGranted()
        }
        findViewById<View>(R.id.btn_disagree)!!.setOnClickListener {
            dismiss()
            callback?.clearPermission()
        }
    }
}

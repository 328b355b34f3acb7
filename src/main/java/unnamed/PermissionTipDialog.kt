/*
 * Shows a title, message and two buttons from the dialog_ok layout. The fields are read only when
 * show runs, so they can be set after construction.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.widget.TextView
import com.tormetia.hidecalculator.R

/**
 * Tells why a permission is asked before asking it; confirm closes the dialog and runs onConfirm.
 */
class PermissionTipDialog(context: Context) : Dialog(context, R.style.DialogTipTheme) {
    var title = ""
    var message = ""
    var confirmText = "确定"
    var cancelText = "取消"
    /**
     * Empty by default, so confirm then only closes the dialog.
     */
    var onConfirm: () -> Unit = {}

    init {
        setContentView(R.layout.dialog_ok)
        // The !! throws if the layout lacks this view.
        findViewById<TextView>(R.id.tv_cancel)!!.setOnClickListener { dismiss() }
        findViewById<TextView>(R.id.tv_confirm)!!.setOnClickListener {
            // The dialog closes before onConfirm runs.
            dismiss()
            onConfirm()
        }
    }

    override fun show() {
        // Title and message share one text view, split by a blank line.
        findViewById<TextView>(R.id.tv_content)!!.text = "$title\n\n$message"
        findViewById<TextView>(R.id.tv_confirm)!!.text = confirmText
        findViewById<TextView>(R.id.tv_cancel)!!.text = cancelText
        super.show()
    }
}

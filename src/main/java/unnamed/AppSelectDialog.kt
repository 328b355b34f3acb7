/*
 * Builds an icon picker dialog with nine launcher icons in a three-column grid and marks the icon
 * at the saved position as checked. Taps on icons go to a CallbackDispatcher that holds this
 * dialog, and cancel and confirm each go to a DialogClickListener.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tormetia.hidecalculator.R
import com.tormetia.hidecalculator.adp.AppIconAdapter
import com.tormetia.hidecalculator.beans.AppIconBean
import com.tormetia.hidecalculator.util.SPUtil

/**
 * AppCamouflageAct's icon picker: the nine launcher icons, the current one checked; cancel and
 * confirm go to DialogClickListener.
 */
class AppSelectDialog(context: Context) : Dialog(context, R.style.DialogTipTheme) {
    @JvmField
    var pickListener: PasswordChangeLauncher? = null

    @JvmField
    val iconAdapter = AppIconAdapter(2)

    init {
        setContentView(R.layout.dialog_app_icon_select)
        val icons = intArrayOf(R.mipmap.ic_launcher, R.mipmap.ic_launcher2, R.mipmap.ic_launcher3,
            R.mipmap.ic_launcher4, R.mipmap.ic_launcher5, R.mipmap.ic_launcher6, R.mipmap.ic_launcher7,
            R.mipmap.ic_launcher8, R.mipmap.ic_launcher9)
        // This saved index is compared with each icon's position in the array below.
        val current = SPUtil.getCurrentEnableAppPositon()
        // Example: a saved position of 0 checks ic_launcher; a value outside 0..8 leaves no icon
        // checked.
        iconAdapter.setList(icons.mapIndexed { i, icon -> AppIconBean(icon, i == current) })
        RecyclerSetup.setup(findViewById<RecyclerView>(R.id.rvAppIons)!!, iconAdapter, GridLayoutManager(context, 3))
        iconAdapter.setOnItemClickListener(CallbackDispatcher(2, this))
        // The two listeners differ only in the number passed, 0 for cancel and 1 for confirm.
        findViewById<View>(R.id.tvCancel)!!.setOnClickListener(DialogClickListener(this, 0))
        findViewById<View>(R.id.tvConfirm)!!.setOnClickListener(DialogClickListener(this, 1))
    }
}

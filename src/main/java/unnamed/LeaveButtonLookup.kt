package unnamed

import android.view.View
import com.tormetia.hidecalculator.R

/**
 * PayDialog's leave button, looked up when first used.
 */
class LeaveButtonLookup(@JvmField val dialog: PayDialog) : () -> View? {
    override fun invoke(): View? = dialog.findViewById<View>(R.id.tvCancel)
}

package unnamed

import android.view.View
import com.tormetia.hidecalculator.R

/**
 * PayDialog's keep-buying button, looked up when first used.
 */
class BuyButtonLookup(@JvmField val dialog: PayDialog) : () -> View? {
    override fun invoke(): View? = dialog.findViewById<View>(R.id.tvKaitong)
}

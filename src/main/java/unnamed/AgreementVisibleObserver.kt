package unnamed

import android.view.View
import com.tormetia.hidecalculator.frm.VipFM

/**
 * Shows VipFM's agreement line (box and text) when the config asks for it; the box then starts
 * unticked. While the line is hidden there is nothing to agree to, so the box counts as ticked.
 */
class AgreementVisibleObserver(@JvmField val fragment: VipFM) : (Any?) -> Unit {
    override fun invoke(visible: Any?) {
        val binding = fragment.binding
        val shown = visible == true
        binding.cbAgreement.isChecked = !shown
        binding.cbAgreement.visibility = if (shown) View.VISIBLE else View.GONE
        binding.tvAgreement.visibility = binding.cbAgreement.visibility
    }
}

package unnamed

import com.tormetia.hidecalculator.beans.AllConfig
import com.tormetia.hidecalculator.frm.VipFM

/**
 * Shows the config's VIP plans in VipFM's plan grid.
 */
class VipTypesObserver(@JvmField val fragment: VipFM) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(list: Any?) {
        fragment.vipTypesAdapter.setList(list as List<AllConfig.VipType.Config>?)
    }
}

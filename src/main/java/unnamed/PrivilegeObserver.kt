package unnamed

import com.tormetia.hidecalculator.beans.AllConfig
import com.tormetia.hidecalculator.frm.VipFM

/**
 * Shows the config's VIP privileges in VipFM's icon grid.
 */
class PrivilegeObserver(@JvmField val fragment: VipFM) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(list: Any?) {
        fragment.iconAdapter.setList(list as List<AllConfig.VipPrivilege.Config.IconBean>?)
    }
}

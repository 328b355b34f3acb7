package unnamed

import com.tormetia.hidecalculator.beans.HomeUIBean
import com.tormetia.hidecalculator.frm.HomeFM

/**
 * Shows each new function list in HomeFM's tiles.
 */
class FuncListCallback(private val fragment: HomeFM) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(list: Any?) {
        fragment.funcAdapter.setList(list as List<HomeUIBean>?)
    }
}

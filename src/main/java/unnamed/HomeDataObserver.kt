package unnamed

import com.tormetia.hidecalculator.beans.BoxAppBean
import com.tormetia.hidecalculator.frm.HomeFM

/**
 * Shows each new list of added apps in HomeFM's grid.
 */
class HomeDataObserver(private val fragment: HomeFM) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(list: Any?) {
        fragment.addedAppsAdapter.setList(list as List<BoxAppBean>?)
    }
}

package unnamed

import com.tormetia.hidecalculator.act.MultiAppAct
import com.tormetia.hidecalculator.beans.BoxAppBean

/**
 * Shows each new list of instances in MultiAppAct's grid.
 */
class MultiAppListObserver(private val act: MultiAppAct) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(list: Any?) {
        act.homeAddedAdapter.setList(list as List<BoxAppBean>?)
    }
}

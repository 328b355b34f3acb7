package unnamed

import com.tormetia.hidecalculator.act.MultiAppAct
import com.tormetia.hidecalculator.beans.BoxAppBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Removes instance [item] from the engine, then its row [position] from MultiAppAct's list.
 */
suspend fun deleteInstance(item: BoxAppBean, act: MultiAppAct, position: Int) {
    AppRegistry.uninstallApp(item.userID, item.pkg)
    withContext(Dispatchers.Main) { DeleteSuccessLambda(act, position)(this) }
}

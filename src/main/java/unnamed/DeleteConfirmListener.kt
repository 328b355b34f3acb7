package unnamed

import com.tormetia.hidecalculator.act.MultiAppAct
import com.tormetia.hidecalculator.beans.BoxAppBean
import com.tormetia.hidecalculator.frm.HomeFM
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Confirmed deletion of [app] from the engine: kind 1 from HomeFM (the grid reloads), kind 2 from
 * MultiAppAct (row [pos] goes).
 */
class DeleteConfirmListener(
    private val app: BoxAppBean,
    private val host: Any,
    private val pos: Int,
    private val kind: Int
) : ConfirmListener {
    override fun onConfirm() {
        GlobalScope.launch(Dispatchers.IO) {
            if (kind == 2) {
                deleteInstance(app, host as MultiAppAct, pos)
            } else {
                AppRegistry.uninstallApp(app.userID, app.pkg)
                (host as HomeFM).viewModel.loadAddedApps()
            }
        }
    }
}

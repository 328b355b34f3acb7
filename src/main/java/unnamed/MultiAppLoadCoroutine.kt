package unnamed

import com.tormetia.hidecalculator.App
import com.tormetia.hidecalculator.beans.BoxAppBean
import com.tormetia.hidecalculator.vm.MultiAppActVM
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Lists the instances of users 1..9, grouped per app, then the add tile. Without VIP only instances installed in
 * this run (App.itemList) may be launched.
 */
class MultiAppLoadCoroutine(private val viewModel: MultiAppActVM) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = withContext(Dispatchers.IO) {
        val totalList = (1..9).flatMap { AppRegistry.installedApps(it) }.groupBy { it.pkg }.values.flatten().toMutableList()
        totalList.forEach { it.canLaunch = App.itemList.contains(it.pkg + it.userID) }
        totalList.add(BoxAppBean(-1, "com.add.app", "添加应用", null))
        viewModel.postTotalList(totalList)
    }
}

package unnamed

import com.tormetia.hidecalculator.act.MultiAppAct
import kotlinx.coroutines.CoroutineScope

class DeleteSuccessLambda(
    private val activity: MultiAppAct,
    private val position: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The toast is shown only after the row is removed.
        activity.homeAddedAdapter.let {
            it.removeAt(position)
            ToastUtil.show("删除成功")
        }
    }
}

package unnamed

import com.tormetia.hidecalculator.act.MultiAppAct
import kotlinx.coroutines.CoroutineScope

class DeleteSuccessLambda(
    private val activity: MultiAppAct,
    private val position: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Throws if the adapter is null; the toast is shown only after the row is removed.
        activity.homeAddedAdapter.let {
            it!!.removeItem(position)
            ToastUtil.show("删除成功")
        }
    }
}

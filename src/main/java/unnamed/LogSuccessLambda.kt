/*
 * Logs the whole response as JSON and then hands the value to the success callback, so the log
 * line always comes first.
 */
package unnamed

import com.blankj.utilcode.util.GsonUtils
import com.tormetia.hidecalculator.util.LogU
import kotlinx.coroutines.CoroutineScope

class LogSuccessLambda(
    private val response: ApiResponse,
    private val success: (Any?) -> Unit
) : suspend (CoroutineScope, Any?) -> Unit {

    override suspend fun invoke(scope: CoroutineScope, value: Any?) {
        LogU.dResponse(GsonUtils.toJson(response))
        success(value)
    }
}

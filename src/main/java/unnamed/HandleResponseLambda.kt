package unnamed

import kotlinx.coroutines.CoroutineScope
import com.tormetia.hidecalculator.net.ApiResponse as NetApiResponse

/**
 * Runs in the request's scope: a failed response throws AppException, a good one hands its data
 * to success (LogSuccessLambda).
 */
class HandleResponseLambda(
    private val response: ApiResponse,
    private val success: suspend (CoroutineScope, Any?) -> Unit
) : suspend (CoroutineScope) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        scope.responseSuccess(response as NetApiResponse<Any?>, success)
    }
}

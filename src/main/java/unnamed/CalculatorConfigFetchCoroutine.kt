package unnamed

import com.tormetia.hidecalculator.net.getApiService
import kotlin.coroutines.Continuation

/**
 * CalculatorAct's request block: the app config, handed on to ViewModelCallback.
 */
class CalculatorConfigFetchCoroutine(arity: Int, completion: Continuation<Any?>?) : suspend () -> ApiResponse {
    override suspend fun invoke(): ApiResponse = getApiService().getALlConfig()
}

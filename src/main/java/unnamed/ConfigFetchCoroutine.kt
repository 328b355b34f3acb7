package unnamed

import com.tormetia.hidecalculator.net.getApiService
import kotlin.coroutines.Continuation

/**
 * The result is untyped, so callers must cast it themselves.
 */
internal suspend fun fetchConfig(): Any? {
    return getApiService().getALlConfig()
}

/**
 * SplashAct's request block for FlowObserver.launch: the config fetch.
 */
class ConfigFetchCoroutine(arity: Int, completion: Continuation<*>?) : suspend () -> ApiResponse {
    override suspend fun invoke() = fetchConfig() as ApiResponse
}

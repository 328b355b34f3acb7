package unnamed

import com.tormetia.hidecalculator.net.getApiService

/**
 * The result is untyped, so callers must cast it themselves.
 */
internal suspend fun fetchConfig(): Any? {
    return getApiService().getALlConfig()
}

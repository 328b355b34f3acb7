package unnamed

import kotlin.coroutines.Continuation

/**
 * BaseActivity's login request: posts the one-key token or WeChat code to api/login.
 */
class LoginAuthRequest(val params: Map<String, String>, completion: Continuation<*>?) : suspend () -> ApiResponse {
    override suspend fun invoke(): ApiResponse = loginRequest(params)
}

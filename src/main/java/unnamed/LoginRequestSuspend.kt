package unnamed

import com.tormetia.hidecalculator.net.apiService

/**
 * 登录请求
 */
suspend fun loginRequest(params: Map<String, String>) =
    apiService.goLogin(params)

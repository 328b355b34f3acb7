/*
 * Sends the given parameters to the API service's register call and returns its ApiResponse
 * unchanged.
 */
package unnamed

import com.tormetia.hidecalculator.net.ApiResponse
import com.tormetia.hidecalculator.net.getApiService

suspend fun tuiGuangRegisterSuspend(params:HashMap<String,Any>): ApiResponse<Any?> {
    return getApiService().appTuiGuangRegister(params)
}

/*
 * Unwraps an ApiResponse. A failed response becomes a thrown AppException carrying its code and
 * message, and a successful one passes its possibly null data to the success block in the caller's
 * scope.
 */
package unnamed

import com.tormetia.hidecalculator.net.ApiResponse
import com.tormetia.hidecalculator.net.AppException
import kotlinx.coroutines.CoroutineScope

suspend fun <T : Any> CoroutineScope.responseSuccess(response:ApiResponse<T?>, success: suspend CoroutineScope.(T?) -> Unit){
    if(!response.isSucces()){
        throw AppException(response.responseCode, response.responseMsg,response.responseMsg)
    }else{
        success.invoke(this, response.responseData)
    }
}

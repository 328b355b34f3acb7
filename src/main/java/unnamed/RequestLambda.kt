/*
 * Runs a request block with an optional loading dialog and routes its outcome to one of two
 * callbacks. The dialog is dismissed before the response is handled; a successful response is
 * logged and passed on through HandleResponseLambda, and any exception from the block or from that
 * handling reaches the error callback after ExceptionHandle converts it.
 */
package unnamed

import com.tormetia.hidecalculator.base.BaseViewModel
import com.tormetia.hidecalculator.net.ExceptionHandle
import com.tormetia.hidecalculator.util.LogU
import kotlinx.coroutines.coroutineScope

suspend fun request(
    isShowDialog: Boolean,
    model: BaseViewModel,
    loadingMessage: String,
    block: suspend () -> ApiResponse,
    success: (Any?) -> Unit,
    error: (Any?) -> Unit
) {
    runCatching {
        //显示进度框
        if (isShowDialog) model.loadingChange().run {
            this.showDialog.postValue(loadingMessage)
        }
        //请求体
        block()
    }.onSuccess {
        //隐藏进度框
        if (isShowDialog) model.loadingChange().run {
            this.dismissDialog.postValue(false)
        }
        //处理返回结果
        try {
            val logSuccess = LogSuccessLambda(it, success)
            // Exceptions raised while the response is handled go to error here instead of escaping
            // request.
            coroutineScope(HandleResponseLambda(it, logSuccess))
        } catch (e: Throwable) {
            e.message?.let { message -> LogU.d("video-rm-logo-util-project", message) }
            e.printStackTrace()
            error(ExceptionHandle.handleException(e))
        }
    }.onFailure {
        //网络请求异常 关闭进度框
        if (isShowDialog) model.loadingChange().run {
            this.dismissDialog.postValue(false)
        }
        //打印错误消息
        it.message?.let { message -> LogU.d("video-rm-logo-util-project", message) }
        //打印错误堆栈信息
        it.printStackTrace()
        //失败回调
        error(ExceptionHandle.handleException(it))
    }
}

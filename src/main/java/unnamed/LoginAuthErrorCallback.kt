package unnamed

import com.tormetia.hidecalculator.net.AppException

/**
 * A login request failed: the server's message is shown.
 */
object LoginAuthErrorCallback : (Any?) -> Unit {
    override fun invoke(error: Any?) {
        ToastUtil.show((error as? AppException)?.errorMsg ?: "登录失败")
    }
}

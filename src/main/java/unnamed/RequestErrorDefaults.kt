package unnamed

import com.tormetia.hidecalculator.net.AppException
import com.tormetia.hidecalculator.util.LogU

/*
 * The error callbacks screens hand to FlowObserver.launch; each gets the request's AppException.
 * Background fetches log it; a failure of the user's own action (login, order) is also shown.
 */

private fun logError(error: Any?) {
    LogU.e((error as? AppException)?.errorMsg ?: error.toString(), "request")
}

private fun toastError(error: Any?) {
    logError(error)
    ToastUtil.show((error as? AppException)?.errorMsg)
}

/** SplashAct (config) and UsuallQuesAct (FAQ): the screen goes on with what it has. */
object CancelHandlers {
    @JvmField
    val SPLASH_CANCEL: (Any?) -> Unit = ::logError

    @JvmField
    val QUES_CANCEL: (Any?) -> Unit = ::logError
}

/** CalculatorAct. */
object CallbackHolder {
    @JvmField
    val DEFAULT: (Any?) -> Unit = ::logError
}

/** VipFM: the config fetch (ioDispatcher) and the pay order (mainDispatcher). */
object DispatcherHolder {
    @JvmField
    val ioDispatcher: (Any?) -> Unit = ::logError

    @JvmField
    val mainDispatcher: (Any?) -> Unit = ::toastError
}

/** VipFMVM: the user info refresh. */
object RequestDefaults {
    @JvmField
    val onError: (Any?) -> Unit = ::logError
}

/** HomeFM: the home tiles. */
object RequestErrorHandler : (Any?) -> Unit {
    override fun invoke(error: Any?) = logError(error)
}

/** BaseActivity: the login request. */
object LoginAuthErrorCallback : (Any?) -> Unit {
    override fun invoke(error: Any?) = toastError(error)
}

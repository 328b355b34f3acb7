package unnamed

import com.tormetia.hidecalculator.base.BaseViewModel
import com.tormetia.hidecalculator.beans.LoginResponBean
import com.tormetia.hidecalculator.util.GeneralUtil
import kotlin.jvm.internal.Ref

/**
 * api/login answered: the session is stored; loginType holds the way of login ("ali_auth", "wx_auth").
 */
class LoginAuthCallback(val loginType: Ref.ObjectRef<*>, val viewModel: BaseViewModel) : (Any?) -> Unit {
    override fun invoke(data: Any?) {
        GeneralUtil.loginSuccess(data as LoginResponBean?, loginType.element as String)
    }
}

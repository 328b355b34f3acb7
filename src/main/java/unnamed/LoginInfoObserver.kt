package unnamed

import com.tormetia.hidecalculator.frm.VipFM

/**
 * When fresh user info has arrived, VipFM's name and membership texts are derived from it again.
 */
class LoginInfoObserver(@JvmField val fragment: VipFM) : (Any?) -> Unit {
    override fun invoke(info: Any?) {
        fragment.viewModel.refreshUserInfo()
    }
}

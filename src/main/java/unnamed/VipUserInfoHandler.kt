package unnamed

import com.blankj.utilcode.util.GsonUtils
import com.tormetia.hidecalculator.App
import com.tormetia.hidecalculator.beans.LoginResponBean
import com.tormetia.hidecalculator.vm.VipFMVM

/**
 * api/userinfo's answer for VipFMVM: the user and the VIP flag for the whole app, then the page's
 * loginInfo, which VipFM watches to redraw its texts.
 */
class VipUserInfoHandler(@JvmField val viewModel: VipFMVM) : (Any?) -> Unit {
    override fun invoke(data: Any?) {
        val user = data as LoginResponBean? ?: return
        App.loginInfo = user
        App.isReady = user.vip
        viewModel.loginInfo.set(GsonUtils.toJson(user))
    }
}

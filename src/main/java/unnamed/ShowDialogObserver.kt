package unnamed

import com.tormetia.hidecalculator.MainActivity
import com.tormetia.hidecalculator.act.VipAct

/**
 * MainVM.showDialog turned true: MainActivity offers the VIP page in its confirm dialog.
 */
class ShowDialogObserver(val activity: MainActivity) : (Boolean?) -> Unit {
    override fun invoke(show: Boolean?) {
        if (show == true) {
            activity.lifecycleHelper.showConfirm("开通会员，畅享全部特权") { activity.startPage(VipAct::class.java) }
        }
    }
}

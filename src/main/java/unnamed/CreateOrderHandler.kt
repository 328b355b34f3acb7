package unnamed

import com.tormetia.hidecalculator.beans.PayBackBean
import com.tormetia.hidecalculator.util.PayUtils
import com.tormetia.hidecalculator.vm.VipFMVM

/**
 * api/pay/member's order for VipFMVM: its number is kept for the order check, and the order goes to
 * the pay SDK of the chosen pay method through the page's PayUtils.
 */
class CreateOrderHandler(@JvmField val viewModel: VipFMVM) : (Any?) -> Unit {
    override fun invoke(data: Any?) {
        val order = data as PayBackBean
        viewModel.orderNo = order.order_no
        PayUtils.current?.pay(viewModel.payType.get(), order)
    }
}

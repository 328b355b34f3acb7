package unnamed

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.tormetia.hidecalculator.frm.VipFM

/**
 * VipFM's list taps: type 0 picks the pay method, type 1 the plan. Only the tapped row is marked
 * selected, and the view model keeps the values the order is made from.
 */
class VipItemClickListener(@JvmField val fragment: VipFM, @JvmField val type: Int) : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val viewModel = fragment.viewModel
        if (type == 0) {
            fragment.payAdapter.data.forEachIndexed { i, pay -> pay.selected = i == position }
            viewModel.payType.set(fragment.payAdapter.data[position].paytype)
        } else {
            fragment.vipTypesAdapter.data.forEachIndexed { i, plan -> plan.selected = i == position }
            viewModel.selectedType.set(fragment.vipTypesAdapter.data[position].type)
            viewModel.selectedAmount.set(fragment.vipTypesAdapter.data[position].amount)
        }
        adapter.notifyDataSetChanged()
    }
}

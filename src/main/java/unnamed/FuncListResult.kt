package unnamed

import com.blankj.utilcode.util.CacheDiskUtils
import com.blankj.utilcode.util.GsonUtils
import com.tormetia.hidecalculator.beans.HomeUIBean
import com.tormetia.hidecalculator.vm.HomeFMVM

/**
 * The server's tools: kept for the next start, and shown before the local entries the list holds.
 */
class FuncListResult(private val viewModel: HomeFMVM) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(data: Any?) {
        val tools = data as List<HomeUIBean>? ?: return
        CacheDiskUtils.getInstance().put("home_func_list", GsonUtils.toJson(tools))
        viewModel.funcList.set(tools + viewModel.funcList.get().orEmpty())
    }
}

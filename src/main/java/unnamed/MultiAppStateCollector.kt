/*
 * Applies a ResultBase state to MultiAppAddAct when invoked as a suspending block; the
 * CoroutineScope itself is not used. Loading and empty states only change the state view. A
 * success state fills the adapter, builds side-bar sections, stores the list in the view model and
 * wires up the scroller.
 */
package unnamed

import android.view.View
import kotlinx.coroutines.CoroutineScope
import com.tormetia.hidecalculator.act.MultiAppAddAct
import com.tormetia.hidecalculator.act.SideScrollListener
import com.tormetia.hidecalculator.beans.MultiLocalAppList
import com.tormetia.hidecalculator.beans.SideBarBean

class MultiAppStateCollector(private val state: ResultBase, private val act: MultiAppAddAct) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = act.updateAppsState(state)
}

private fun MultiAppAddAct.updateAppsState(appsState: ResultBase) {
    when (appsState) {
        is LoadingState -> {
            binding.stateView.showLoading()
        }
        is SuccessState -> {
            binding.stateView.visibility = View.GONE
            @Suppress("UNCHECKED_CAST")
            val dataList = appsState.list as List<MultiLocalAppList>
            addAppAdapter.setList(dataList)
            val sections = DecoderContext()
            sections.dataList = dataList
            val headers = ArrayList<SideBarBean>()
            sections.sideBarList = headers
            // A star header at position 0 with count 1 always comes first. Each other group adds a
            // header at its list index with its app count, and groups typed 推荐应用 add none.
            headers.add(SideBarBean(0, "☆", 1))
            for (i in 0 until dataList.size) {
                val group = dataList[i]
                if (group.type != "推荐应用") {
                    headers.add(SideBarBean(i, group.type, group.appList.size))
                }
            }
            scrollAdapter = sections
            viewModel.apps = dataList.toMutableList()
            binding.run {
                scroller.setScrollerListener(DispatchHolder(22, this@updateAppsState))
                scroller.setSectionScrollAdapter(scrollAdapter)
                scroller.scrollToPosition(0)
                // 列表滚动时同步侧边栏位置
                recyclerView.addOnScrollListener(SideScrollListener(this@updateAppsState))
                scroller.setVisibility(View.VISIBLE)
            }
        }
        is EmptyState -> {
            binding.stateView.showEmpty()
        }
    }
}

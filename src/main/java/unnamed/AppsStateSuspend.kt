/*
 * Turns a loading, empty or success result into screen updates on the all-apps activity.
 * AppsStateSuspend is a suspend lambda object that hands its stored state to the private render
 * extension, which switches on the state's type. On success, render fills the list adapter and
 * builds the side-bar sections into a DecoderContext. It then stores a copy of the list on the
 * view model and connects the side scroll bar, list scrolling, search field and soft keyboard
 * listeners to the activity.
 */
package unnamed

import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.RomUtils
import com.tormetia.hidecalculator.R
import com.tormetia.hidecalculator.act.AllLocalAppAct
import com.tormetia.hidecalculator.act.SideScrollListener
import com.tormetia.hidecalculator.beans.LocalAppList
import com.tormetia.hidecalculator.beans.SideBarBean
import kotlinx.coroutines.CoroutineScope

class AppsStateSuspend(private val state: ResultBase, private val act: AllLocalAppAct) :
    suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is not used; what is rendered depends only on the stored state and the
     * activity.
     */
    override suspend fun invoke(scope: CoroutineScope) = state.render(act)
}

/**
 * Renders one state on the activity; any state other than loading, empty or success is
 * ignored.
 */
private suspend fun ResultBase.render(act: AllLocalAppAct) {
    when (this) {
        is LoadingState -> {
            val binding = act.binding
            binding.stateView.showLoading()
        }
        is EmptyState -> {
            val binding = act.binding
            val emptyView = binding.stateView.showEmpty()

            // The hint text in the empty view is replaced only on Huawei ROMs; on other ROMs the
            // layout's own text stays.
            if (RomUtils.isHuawei()) {
                val emptyText = emptyView.findViewById<TextView>(
                    R.id.tv_empty_text
                )
                emptyText?.text = "请重新打开此页面刷新数据"
            }
        }
        is SuccessState -> {

            /**
             * 显示结果页面
             */

            val binding = act.binding
            binding.stateView.visibility = View.GONE

            // The cast is unchecked, so a list holding another element type fails only later, when
            // its elements are read as LocalAppList.
            @Suppress("UNCHECKED_CAST")
            val result = this.list as List<LocalAppList>

            act.adapter.setList(result)

            val holder = DecoderContext()
            holder.dataList = result
            val sideBars = ArrayList<SideBarBean>()
            holder.sideBarList = sideBars
            // A fixed star section at position 0 with count 1 is added before any group section.
            sideBars.add(SideBarBean(0, "☆", 1))
            // 推荐应用不在侧边栏中显示
            for (index in result.indices) {
                val group = result[index]
                if (group.type != "推荐应用") {
                    // Each section keeps the group's index in the full list, so skipped groups
                    // leave gaps but positions still match the adapter. For example, groups
                    // [skipped, A, B] give the sections star@0, A@1, B@2.
                    sideBars.add(SideBarBean(index, group.type, group.appList.size))
                }
            }
            act.scrollAdapter = holder

            act.viewModel.localApps = result.toList()

            binding.sideScrollBar.setScrollerListener(AllAppsScrollListener(act))

            // act.scrollAdapter was assigned the holder just above, so the bar shows the section
            // list built here.
            binding.sideScrollBar.setSectionScrollAdapter(act.scrollAdapter)

            binding.sideScrollBar
                .scrollToPosition(0)

            binding.rvAllApps.addOnScrollListener(SideScrollListener(act))

            binding.sideScrollBar.visibility = View.VISIBLE
            binding.etSearchAppTx.addTextChangedListener(SearchTextWatcher(act))

            KeyboardUtils.registerSoftInputChangedListener(
                act,
                SoftKeyBoardCallback(act)
            )
        }
        else -> {}
    }
}

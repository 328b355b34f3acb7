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

class AppsStateSuspend(private val state: ResultBase, private val ac: AllLocalAppAct) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = state.suspend(ac)
}

/**
 * Renders one state on the activity; any state other than loading, empty or success is
 * ignored.
 */
private suspend fun ResultBase.suspend(ac: AllLocalAppAct) {
    when (this) {
        is LoadingState -> {
            val bb = ac.binding
            bb.stateView.showLoading()
        }
        is EmptyState -> {
            val bb = ac.binding
            val b = bb.stateView.showEmpty()

            // Only when RomUtils.isHuawei() is true is the empty-state text replaced, asking the
            // user to reopen the page to refresh the data.
            if (RomUtils.isHuawei()) {
                val tx = b.findViewById<TextView>(
                    R.id.tv_empty_text
                )
                tx?.text = "请重新打开此页面刷新数据"
            }
        }
        is SuccessState -> {

            /**
             * 显示结果页面
             */

            val bb = ac.binding
            bb.stateView.visibility = View.GONE

            @Suppress("UNCHECKED_CAST")
            val result = this.list as List<LocalAppList>

            ac.adapter.setList(result)

            val holder = DecoderContext()
            holder.dataList = result
            val sideBars = ArrayList<SideBarBean>()
            holder.sideBarList = sideBars
            // The star entry at position 0 with count 1 always heads the side bar, before any
            // group.
            sideBars.add(SideBarBean(0, "☆", 1))
            // 推荐应用不在侧边栏中显示
            for (index in result.indices) {
                val appBean = result[index]
                if (appBean.type != "推荐应用") {
                    sideBars.add(SideBarBean(index, appBean.type, appBean.appList.size))
                }
            }
            // scrollAdapter must be set here because the next steps read it back and hand it to
            // the side scroll bar.
            ac.scrollAdapter = holder

            ac.viewModel.localApps = result.toList()

            ac.binding.sideScrollBar.setScrollerListener(AllAppsScrollListener(ac))

            ac.binding.sideScrollBar.setSectionScrollAdapter(ac.scrollAdapter)

            ac.binding.sideScrollBar
                .scrollToPosition(0)

            ac.binding.rvAllApps.addOnScrollListener(SideScrollListener(ac))

            ac.binding.sideScrollBar.visibility = View.VISIBLE
            ac.binding.etSearchAppTx.addTextChangedListener(SearchTextWatcher(ac))

            KeyboardUtils.registerSoftInputChangedListener(
                ac,
                SoftKeyBoardCallback(ac)
            )
        }
        else -> {}
    }
}

package unnamed

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tormetia.hidecalculator.act.MultiAppAddAct
import com.tormetia.hidecalculator.beans.SideBarBean

/**
 * Loading and empty states reuse the state view; the app list and scroller are changed only on
 * success.
 */
private fun MultiAppAddAct.updateAppsState(appsState: ResultBase) {
    when (appsState) {
        is LoadingState -> {
            binding.stateView.b(binding.stateView.d)
        }
        is SuccessState -> {
            binding.stateView.visibility = View.GONE
            addAppAdapter.setData(appsState.list)
            val dataList = appsState.list
            val sections = DecoderContext()
            sections.dataList = dataList
            val headers = ArrayList<SideBarBean>()
            sections.sideBarList = headers
            // The star entry is always first in the sidebar and points at list position 0.
            headers.add(SideBarBean(0, "☆", 1))
            for (i in 0 until dataList.size) {
                val appBeans = dataList[i]
                // Groups typed 推荐应用 get no sidebar entry; each other group records its list index
                // and app count.
                if (appBeans.type != "推荐应用") {
                    headers.add(SideBarBean(i, appBeans.type, appBeans.appList.size))
                }
            }
            pendingDialog = sections
            viewModel.apps = dataList.toMutableList()
            binding.run {
                scroller.setScrollerListener(DispatchHolder(22, this@updateAppsState))
                scroller.setSectionScrollAdapter(pendingDialog)
                scroller.h(0)
                // 列表滚动时同步侧边栏位置
                recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        // Without a LinearLayoutManager there is no first visible position, so the
                        // sidebar stays where it is.
                        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
                        scroller.h(layoutManager.findFirstVisibleItemPosition())
                    }
                })
                scroller.setVisibility(View.VISIBLE)
            }
        }
        is EmptyState -> {
            binding.stateView.b(binding.stateView.b)
        }
    }
}

/*
 * Keeps a side scroller lined up with the main list of either AllLocalAppAct or MultiAppAddAct,
 * using whichever activity the public constructor supplied. Each scroll callback first consumes
 * that activity's one-shot skip flag. Otherwise it moves the side scroller to the first completely
 * visible item, falling back to the first partly visible one.
 */
package com.tormetia.hidecalculator.act

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

// 监听器，负责监听RecyclerView A的滚动事件
class SideScrollListener private constructor(
    private val allAct: AllLocalAppAct?,
    private val addAct: MultiAppAddAct?
) : RecyclerView.OnScrollListener() {

    /**
     * Each public constructor sets exactly one activity and leaves the other null.
     */
    constructor(act: AllLocalAppAct) : this(act, null)

    constructor(activity: MultiAppAddAct) : this(null, activity)

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // A null allAct means the MultiAppAddAct constructor was used, and the non-null assertion
        // depends on that.
        val act = allAct ?: return onAddAppsScrolled(addAct!!)
        if (act.skipScrollSync) {
            act.skipScrollSync = false
            return
        }
        val manager = act.binding.rvAllApps.layoutManager as LinearLayoutManager
        // NO_POSITION is returned when no item fits fully, for example when one item is taller
        // than the list. The first partly visible item is then used instead.
        var index = manager.findFirstCompletelyVisibleItemPosition()
        if (index == RecyclerView.NO_POSITION) {
            index = manager.findFirstVisibleItemPosition()
        }
        // Example: item 0 is cut off at the top and item 1 is fully shown, so the side bar goes to
        // position 1.
        act.binding.sideScrollBar.scrollToPosition(index)
    }

    private fun onAddAppsScrolled(activity: MultiAppAddAct) {
        // 如果设置了跳过下一次滚动，就重置标志位并直接返回
        if (activity.skipNextScroll) {
            activity.skipNextScroll = false
            return
        }

        // 获取RecyclerView A的LayoutManager
        val layoutManager = activity.binding.recyclerView.layoutManager as LinearLayoutManager
        // 获取第一个完全可见的item的位置
        var firstVisibleItem =
            layoutManager.findFirstCompletelyVisibleItemPosition()
        if (firstVisibleItem == RecyclerView.NO_POSITION) {
            firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
        }
        // 滚动RecyclerView B，使其第一个item与RecyclerView A的第一个可见item对齐
        activity.binding.scroller.scrollToPosition(firstVisibleItem)
    }
}

package com.tormetia.hidecalculator.act

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class SideScrollListener(val act: AllLocalAppAct) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Consumes the flag on the first scroll event, so only the next update is skipped.
        if (act.skipScrollSync) {
            act.skipScrollSync = false
            return
        }
        val manager = act.binding.rvAllApps.layoutManager as LinearLayoutManager
        var index = manager.findFirstCompletelyVisibleItemPosition()
        // Falls back to a partly visible item when none is fully visible. The result can still be
        // NO_POSITION when the list is empty.
        if (index == RecyclerView.NO_POSITION) {
            index = manager.findFirstVisibleItemPosition()
        }
        act.binding.sideIndex.setSelected(index)
    }
}

package unnamed

import com.tormetia.hidecalculator.MainActivity

/**
 * MainVM.currentTab changed: the tab view selects the tab at that index.
 */
class CurrentTabObserver(val activity: MainActivity) : (Int?) -> Unit {
    override fun invoke(tab: Int?) {
        if (tab != null) {
            activity.binding.tabView.selectTab(BottomTab.values()[tab])
        }
    }
}

package unnamed;

import com.tormetia.hidecalculator.act.AllLocalAppAct;

/**
 * Both callbacks scroll the list to the given position and set skipScrollSync, so they behave the
 * same.
 */
public final class AllAppsScrollListener implements ScrollTarget {
    public final AllLocalAppAct activity;

    public AllAppsScrollListener(AllLocalAppAct act) {
        this.activity = act;
    }

    @Override
    public void scrollAndMark(int position) {
        AllLocalAppAct act = this.activity;
        act.getBinding().rvAllApps.scrollToPosition(position);
        act.skipScrollSync = true;
    }

    @Override
    public void scrollToIndex(int position) {
        AllLocalAppAct act = this.activity;
        act.getBinding().rvAllApps.scrollToPosition(position);
        act.skipScrollSync = true;
    }
}

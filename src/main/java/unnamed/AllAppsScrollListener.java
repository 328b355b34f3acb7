package unnamed;

import com.tormetia.hidecalculator.act.AllLocalAppAct;
import com.tormetia.hidecalculator.databinding.ActAlllocalAppsBinding;

/**
 * Both callbacks scroll the list to the given position and set hasScrolled, so d and a behave the
 * same.
 */
public final class AllAppsScrollListener implements su0 {
    public final AllLocalAppAct activity;

    public AllAppsScrollListener(AllLocalAppAct act) {
        this.activity = act;
    }

    @Override
    public void d(int position) {
        AllLocalAppAct act = this.activity;
        ((ActAlllocalAppsBinding) act.getBinding()).recyclerView.scrollToPosition(position);
        act.hasScrolled = true;
    }

    @Override // unnamed.su0
    public void a(int i) {
        AllLocalAppAct act = this.activity;
        ((ActAlllocalAppsBinding) act.getBinding()).recyclerView.scrollToPosition(i);
        act.hasScrolled = true;
    }
}

/*
 * Callback for a login result: stores the bean and its VIP flag on App, advances the view model's
 * current tab, and runs the second-open check when not VIP.
 */
package unnamed;

import androidx.databinding.ObservableField;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import com.tormetia.hidecalculator.App;
import com.tormetia.hidecalculator.beans.LoginResponBean;
import com.tormetia.hidecalculator.vm.MainVM;

public final class LoginResultHandler extends Lambda<Unit> implements Function1<Object, Unit> {
    final MainVM viewModel;

    public LoginResultHandler(MainVM mainVM) {
        super(1);
        viewModel = mainVM;
    }

    @Override
    public final Unit invoke(Object data) {
        LoginResponBean bean = (LoginResponBean) data;
        if (bean != null) {
            App.loginInfo = bean;
            App.isReady = bean.getVip();
            ObservableField<Integer> currentTab = this.viewModel.currentTab;
            Integer tab = currentTab.get();
            // A null tab stays null rather than becoming 1; a tab of 0 becomes 1.
            currentTab.set(tab != null ? Integer.valueOf(tab.intValue() + 1) : null);
        }
        // This also runs for a null bean, using whatever isReady held before.
        if (!App.isReady) {
            MainVM.checkSecondOpen(this.viewModel);
        }
        return Unit.INSTANCE;
    }
}

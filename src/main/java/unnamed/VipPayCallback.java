/*
 * Payment callback for the VIP fragment. Failure is ignored. On success it shows the loading
 * dialog, schedules message 2033 on the fragment's handler after 5000 ms, and asks the view model
 * to check the order.
 */
package unnamed;

import android.app.Dialog;
import android.os.Handler;

import com.tormetia.hidecalculator.App;
import com.tormetia.hidecalculator.beans.LoginResponBean;
import com.tormetia.hidecalculator.frm.VipFM;
import com.tormetia.hidecalculator.util.PayUtils;
import com.tormetia.hidecalculator.vm.VipFMVM;

public final class VipPayCallback implements PayUtils.IPayUtilCallback {
    public final VipFM fragment;

    public VipPayCallback(VipFM vipFragment) {
        this.fragment = vipFragment;
    }

    @Override
    public final void onPayFailure() {
    }

    @Override
    public final void onPaySuccess() {
        VipFM vipFragment = this.fragment;
        Dialog dialog = vipFragment.loadingDialog;
        if (dialog != null) {
            dialog.show();
        }
        Handler handler = vipFragment.handler;
        if (handler != null) {
            // The message is only queued when the fragment has a handler; the dialog and the
            // handler are each optional.
            handler.sendEmptyMessageDelayed(2033, 5000L);
        }
        VipFMVM viewModel = vipFragment.getViewModel();
        LoginResponBean loginInfo = App.loginInfo;
        // checkOrder receives 2, the logged-in user's id (null when there is no login info) and
        // the view model's own order number.
        viewModel.checkOrder(2, loginInfo != null ? loginInfo.getUser_id() : null, viewModel.orderNo);
    }
}

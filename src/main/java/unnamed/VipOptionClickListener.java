/*
 * Click handler for the pay dialog, with its behaviour chosen by type. Type 0 ends the host
 * activity with result 206. Any other type selects a pay option in the fragment's list according
 * to the dialog's pay type and then clicks the fragment's buy view. Both paths dismiss the dialog,
 * even when no callback is set.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.tormetia.hidecalculator.act.VipAct;
import com.tormetia.hidecalculator.frm.VipFM;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

public final class VipOptionClickListener implements View.OnClickListener {
    public final int type;
    public final PayDialog dialog;

    public VipOptionClickListener(PayDialog payDialog, int type) {
        this.type = type;
        this.dialog = payDialog;
    }

    @Override
    public final void onClick(View v) {
        switch (this.type) {
            case 0: {
                PayDialog dialog = this.dialog;
                PayDialogCallback callback = dialog.callback;
                if (callback != null) {
                    VipAct activity = callback.host;
                    // Result 206 is set before finish so that it is delivered to whoever started
                    // the activity.
                    activity.setResult(206);
                    activity.finish();
                }
                dialog.dismiss();
                return;
            }
            default: {
                PayDialog dialog = this.dialog;
                PayDialogCallback callback = dialog.callback;
                if (callback != null) {
                    String payType = dialog.payType;
                    // TextUtils.equals accepts null, so a null pay type counts as not "wx" and
                    // leads to index 1.
                    boolean isWechat = TextUtils.equals(payType, "wx");
                    VipAct activity = callback.host;
                    // Select the matching pay option in the fragment's list: 0 for WeChat, 1 otherwise.
                    if (isWechat) {
                        VipFM fragment = activity.vipFragment;
                        if (fragment != null) {
                            BaseQuickAdapter adapter = fragment.payAdapter;
                            OnItemClickListener listener = adapter.getOnItemClickListener();
                            if (listener != null) {
                                // The item listener is invoked directly with a newly created View
                                // and a position, the same as a tap on that row; nothing happens
                                // if the adapter has no listener.
                                listener.onItemClick(adapter, new View(fragment.requireContext()), 0);
                            }
                        }
                    } else {
                        VipFM fragment = activity.vipFragment;
                        if (fragment != null) {
                            BaseQuickAdapter adapter = fragment.payAdapter;
                            OnItemClickListener listener = adapter.getOnItemClickListener();
                            if (listener != null) {
                                listener.onItemClick(adapter, new View(fragment.requireContext()), 1);
                            }
                        }
                    }
                    // The buy view is clicked after the list selection, so the purchase click
                    // follows the option click; it is skipped when the fragment or the view is
                    // missing.
                    VipFM vipFragment = activity.vipFragment;
                    if (vipFragment != null) {
                        View payButton = vipFragment.getBinding().viewBuyClick;
                        if (payButton != null) {
                            payButton.callOnClick();
                        }
                    }
                }
                dialog.dismiss();
                return;
            }
        }
    }
}

package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.tormetia.hidecalculator.App;
import com.tormetia.hidecalculator.act.MultiAppAct;
import com.tormetia.hidecalculator.act.MultiAppAddAct;
import com.tormetia.hidecalculator.act.VipAct;
import com.tormetia.hidecalculator.beans.AllConfig;
import com.tormetia.hidecalculator.beans.BoxAppBean;
import com.tormetia.hidecalculator.util.SPUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvolix.lib.FCore;

import java.util.List;

public final class MultiAppItemListener implements kn0, ln0 {
    public final MultiAppAct activity;

    public MultiAppItemListener(MultiAppAct act) {
        this.activity = act;
    }

    /**
     * Asks for confirmation before deleting the entry at position. The "com.add.app" entry is
     * never offered for deletion.
     */
    @Override
    public void a(BaseQuickAdapter adapter, View view, int position) {
        MultiAppAct multiAppAct = this.activity;
        final BoxAppBean item = (BoxAppBean) multiAppAct.homeAddedAdapter.b.get(position);
        if (!pv0.c(item.getPkg(), "com.add.app")) {
            new ConfirmDialog(multiAppAct).showConfirm("确认要删除" + item.getName() + "吗？删除后其所有数据也将被删除！", new ConfirmCallback(item, multiAppAct, position, 2));
        }
        return;
    }

    @Override
    public void b(BaseQuickAdapter adapter, View view, int position) {
        MultiAppAct multiAppAct = this.activity;
        BaseQuickAdapter homeAdapter = multiAppAct.homeAddedAdapter;
        BoxAppBean item = (BoxAppBean) homeAdapter.b.get(position);
        // The "com.add.app" entry leads to the add screen, the upgrade prompt or the permission
        // dialog, and never to a launch.
        if (pv0.c(item.getPkg(), "com.add.app")) {
            if (SPUtil.INSTANCE.getHasAllAppInfoPermission()) {
                // Non-VIP users can add only while the list holds just this entry. With one added
                // app (size 2) they are sent to the upgrade path.
                if (!App.isVip && homeAdapter.b.size() > 1) {
                    if (App.showVipPage) {
                        multiAppAct.startActivity(new Intent(multiAppAct, VipAct.class));
                    } else {
                        UpgradePrompt.getInstance().show();
                    }
                } else {
                    multiAppAct.openActivity(MultiAppAddAct.class);
                }
            } else {
                Dialog dialog = multiAppAct.appPermissionDialog;
                dialog.show();
            }
            return;
        }

        // remaining launches come from the config entry of type "2"
        int surplusTime = 0;
        // surplusTime stays 0 when the list is null or has no type "2" entry, and that blocks
        // launching for non-VIP users.
        List surplusList = App.surplusList;
        if (surplusList != null) {
            AllConfig.SurplusConfig.Surplus found = null;
            for (Object entry : surplusList) {
                if (pv0.c(((AllConfig.SurplusConfig.Surplus) entry).getType(), "2")) {
                    found = (AllConfig.SurplusConfig.Surplus) entry;
                    break;
                }
            }
            if (found != null) {
                surplusTime = found.getSurplus_time();
            }
        }
        LogUtil.d("测试数量" + surplusTime);
        // VIP users launch regardless of canLaunch or the remaining count.
        if (!App.isVip && (!item.getCanLaunch() || surplusTime <= 0)) {
            if (App.showVipPage) {
                multiAppAct.startActivity(new Intent(multiAppAct, VipAct.class));
            } else {
                UpgradePrompt.getInstance().show();
            }
            return;
        }
        LogUtil.d("测试数量1=" + surplusTime);
        String pkg = item.getPkg();
        int userID = item.getUserID();
        FCore.get().launchApk(pkg, userID);
        // After any launch, canLaunch is cleared and the shared type "2" count drops by one. VIP
        // launches also decrement it, so the count can go from 0 to -1.
        item.setCanLaunch(false);
        List updatedList = App.surplusList;
        if (updatedList != null) {
            AllConfig.SurplusConfig.Surplus found = null;
            for (Object entry : updatedList) {
                if (pv0.c(((AllConfig.SurplusConfig.Surplus) entry).getType(), "2")) {
                    found = (AllConfig.SurplusConfig.Surplus) entry;
                    break;
                }
            }
            if (found != null) {
                found.setSurplus_time(found.getSurplus_time() - 1);
            }
        }
    }
}

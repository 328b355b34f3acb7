package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.tormetia.hidecalculator.App;
import com.tormetia.hidecalculator.act.MultiAppAct;
import com.tormetia.hidecalculator.act.MultiAppAddAct;
import com.tormetia.hidecalculator.act.VipAct;
import com.tormetia.hidecalculator.adp.HomeAddedAppsAdapter;
import com.tormetia.hidecalculator.beans.AllConfig;
import com.tormetia.hidecalculator.beans.BoxAppBean;
import com.tormetia.hidecalculator.util.LogU;
import com.tormetia.hidecalculator.util.SPUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.zenvolix.lib.FCore;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class MultiAppItemListener implements OnItemClickListener, OnItemLongClickListener {
    public final MultiAppAct activity;

    public MultiAppItemListener(MultiAppAct act) {
        this.activity = act;
    }

    /**
     * Asks for confirmation before deleting the entry at position. The "com.add.app" entry is
     * never offered for deletion.
     */
    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        MultiAppAct multiAppAct = this.activity;
        final BoxAppBean item = multiAppAct.homeAddedAdapter.getData().get(position);
        if (!Intrinsics.areEqual(item.getPkg(), "com.add.app")) {
            new ConfirmDialog(multiAppAct).showConfirm("确认要删除" + item.getName() + "吗？删除后其所有数据也将被删除！", new DeleteConfirmListener(item, multiAppAct, position, 2));
        }
        return true;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        MultiAppAct multiAppAct = this.activity;
        HomeAddedAppsAdapter homeAdapter = multiAppAct.homeAddedAdapter;
        BoxAppBean item = homeAdapter.getData().get(position);
        // The "com.add.app" entry leads to the add screen, the upgrade prompt or the permission
        // dialog, and never to a launch.
        if (Intrinsics.areEqual(item.getPkg(), "com.add.app")) {
            if (SPUtil.INSTANCE.getHasAllAppInfoPermission()) {
                // Non-VIP users can add only while the list holds just this entry. With one added
                // app (size 2) they are sent to the upgrade path.
                if (!App.isReady && homeAdapter.getData().size() > 1) {
                    if (App.showVipPage) {
                        multiAppAct.startActivity(new Intent(multiAppAct, VipAct.class));
                    } else {
                        UpgradePrompt.getInstance().show();
                    }
                } else {
                    multiAppAct.startForResult(MultiAppAddAct.class);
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
        List surplusList = App.pendingList;
        if (surplusList != null) {
            AllConfig.SurplusConfig.Surplus found = null;
            for (Object entry : surplusList) {
                if (Intrinsics.areEqual(((AllConfig.SurplusConfig.Surplus) entry).getType(), "2")) {
                    found = (AllConfig.SurplusConfig.Surplus) entry;
                    break;
                }
            }
            if (found != null) {
                surplusTime = found.getSurplus_time();
            }
        }
        LogU.INSTANCE.d("测试数量" + surplusTime);
        // VIP users launch regardless of canLaunch or the remaining count.
        if (!App.isReady && (!item.getCanLaunch() || surplusTime <= 0)) {
            if (App.showVipPage) {
                multiAppAct.startActivity(new Intent(multiAppAct, VipAct.class));
            } else {
                UpgradePrompt.getInstance().show();
            }
            return;
        }
        LogU.INSTANCE.d("测试数量1=" + surplusTime);
        FCore.get().launchApk(item.getPkg(), item.getUserID());
        // After any launch, canLaunch is cleared and the shared type "2" count drops by one. VIP
        // launches also decrement it, so the count can go from 0 to -1.
        item.setCanLaunch(false);
        List updatedList = App.pendingList;
        if (updatedList != null) {
            AllConfig.SurplusConfig.Surplus found = null;
            for (Object entry : updatedList) {
                if (Intrinsics.areEqual(((AllConfig.SurplusConfig.Surplus) entry).getType(), "2")) {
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

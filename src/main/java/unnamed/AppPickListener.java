/*
 * Handles a tap in the single-app list by returning the chosen app to the calling activity as JSON
 * and then closing that activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.blankj.utilcode.util.GsonUtils;
import com.tormetia.hidecalculator.adp.AllLocalAppsAdapter;
import com.tormetia.hidecalculator.adp.SingleAppAdapter;
import com.tormetia.hidecalculator.beans.LocalAppBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

public final class AppPickListener implements OnItemClickListener {

    public final SingleAppAdapter singleAppAdapter;
    public final AllLocalAppsAdapter allAppsAdapter;
    public AppPickListener(SingleAppAdapter singleAppAdapter, AllLocalAppsAdapter allAppsAdapter){
        this.singleAppAdapter = singleAppAdapter;
        this.allAppsAdapter = allAppsAdapter;
    }
    @Override
    public final void onItemClick(BaseQuickAdapter adp, View view, int pos) {
        // The row is read from singleAppAdapter by position, not from the adapter passed in as
        // adp.
        LocalAppBean bean = this.singleAppAdapter.getData().get(pos);

        AllAppsScrollListener callback = this.allAppsAdapter.itemCallback;
        // Without an itemCallback on the all-apps adapter the tap does nothing.
        if (callback != null) {
            Intent result = new Intent();
            // The copy keeps name, package, support flag and source dir; the two middle
            // constructor arguments are passed as null.
            LocalAppBean backData = new LocalAppBean(bean.getName(), bean.getPkg(), null, null, bean.isSupport());
            backData.setSourceDir(bean.getSourceDir());
            result = result.putExtra("BACK_DATA_OFACT_INTENT", GsonUtils.toJson(backData));
            Activity activity = callback.activity;
            // The JSON goes under the key BACK_DATA_OFACT_INTENT with result code 586, then the
            // activity finishes.
            activity.setResult(586, result);
            activity.finish();
        }
    }
}

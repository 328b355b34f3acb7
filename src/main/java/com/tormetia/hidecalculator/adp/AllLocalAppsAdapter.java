package com.tormetia.hidecalculator.adp;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tormetia.hidecalculator.R;
import com.tormetia.hidecalculator.beans.LocalAppList;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import unnamed.AllAppsScrollListener;
import unnamed.AppPickListener;
import kotlin.jvm.internal.Intrinsics;
import unnamed.RecyclerSetup;

/**
 * Binds one category row whose nested list shows that category's apps in a grid. The row's header
 * view shows only for the "推荐应用" type. Item taps in the grid go to an AppPickListener that holds
 * both the inner adapter and this one.
 */
public final class AllLocalAppsAdapter extends BaseQuickAdapter<LocalAppList, BaseViewHolder> {

  /**
   * Public, so code holding this adapter, such as the AppPickListener built in convert, can reach
   * it.
   */
  public AllAppsScrollListener itemCallback;

  @Override
  public void convert(BaseViewHolder holder, LocalAppList localAppList) {
    Intrinsics.checkNotNullParameter(holder, "holder");
    Intrinsics.checkNotNullParameter(localAppList, "item");
    holder.setGone(R.id.viewTj, !Intrinsics.areEqual(localAppList.getType(), "推荐应用"));
    RecyclerView rv = holder.getView(R.id.rvApps);
    SingleAppAdapter adapter = new SingleAppAdapter();
    adapter.setList(localAppList.getAppList());
    // Four columns per row: 10 apps, for example, fill rows of 4, 4 and 2.
    GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
    RecyclerSetup.setup(rv, adapter, gridLayoutManager);
    holder.setText(R.id.tvType, localAppList.getType());
    adapter.setOnItemClickListener(new AppPickListener(adapter, this));
  }

  public AllLocalAppsAdapter() {
    super(R.layout.item_all_local, null);
  }
}

/*
 * Binds one category row of apps. Each row gets a nested list driven by its own
 * MultiSingleAppAdapter, which shows per-app counts. Minus and plus taps inside that list go to a
 * CallbackDispatcher built with this adapter.
 */
package com.tormetia.hidecalculator.adp;

import androidx.recyclerview.widget.RecyclerView;

import com.tormetia.hidecalculator.R;
import com.tormetia.hidecalculator.beans.MultiLocalAppList;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import unnamed.CallbackDispatcher;
import kotlin.jvm.internal.Intrinsics;
import unnamed.RecyclerSetup;

public final class AddAppAdapter extends BaseQuickAdapter<MultiLocalAppList, BaseViewHolder> {

  @Override
  public void convert(BaseViewHolder holder, MultiLocalAppList localAppList) {
    Intrinsics.checkNotNullParameter(holder, "holder");
    Intrinsics.checkNotNullParameter(localAppList, "item");
    // setGone(true) hides the view, so viewTj shows only when the row's type is exactly "推荐应用".
    holder.setGone(R.id.viewTj, !Intrinsics.areEqual(localAppList.getType(), "推荐应用"));
    RecyclerView rv = holder.getView(R.id.rvApps);
    // Each bind builds a new inner adapter, so a recycled row drops the previous row's list and
    // listener.
    MultiSingleAppAdapter adapter = new MultiSingleAppAdapter();
    adapter.setList(localAppList.getAppList());

    RecyclerSetup.setup(rv, adapter);
    holder.setText(R.id.tvType, localAppList.getType());

    int[] childViewIds = {R.id.viewClickMin, R.id.viewClickPlus};
    // The bound 2 matches the two ids in childViewIds.
    for (int i = 0; i < 2; i++) {
      adapter.addChildClickViewIds(childViewIds[i]);
    }
    adapter.setOnItemChildClickListener(new CallbackDispatcher(0, this));
  }

  public AddAppAdapter() {
    super(R.layout.item_multiapp_add, null);
  }
}

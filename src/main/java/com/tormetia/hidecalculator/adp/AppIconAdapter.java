/*
 * Binds a grid of selectable app icons. The icon is drawn as the view's background. When the bean
 * is checked, a stroke drawable is laid over it and a select mark shows.
 */
package com.tormetia.hidecalculator.adp;

import android.widget.ImageView;

import com.tormetia.hidecalculator.R;
import com.tormetia.hidecalculator.beans.AppIconBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class AppIconAdapter extends BaseQuickAdapter<AppIconBean, BaseViewHolder> {

  @Override
  public void convert(BaseViewHolder holder, AppIconBean appIconBean) {
    Intrinsics.checkNotNullParameter(holder, "holder");
    Intrinsics.checkNotNullParameter(appIconBean, "item");
    ImageView viewById = holder.getView(R.id.appIcon);
    viewById.setBackgroundResource(appIconBean.getIcon());
    if (appIconBean.getChecked()) {
      viewById.setImageResource(R.drawable.stroke_dblue_c12);
    } else {
      // Clearing the image with 0 removes a stroke left over from a recycled checked item.
      viewById.setImageResource(0);
    }
    holder.setVisible(R.id.ivSelect, appIconBean.getChecked());
  }

  public AppIconAdapter() {
    // Type 1 is the default layout.
    this(1);
  }

  public AppIconAdapter(int type) {
    // Type 1 selects item_app_icon, and any other value selects item_app_icon2.
    super(type == 1 ? R.layout.item_app_icon : R.layout.item_app_icon2, null);
  }

  public AppIconAdapter(int layoutResId, List<AppIconBean> data) {
    super(layoutResId, data);
  }
}

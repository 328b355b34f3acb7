package com.tormetia.hidecalculator.adp;

import android.widget.ImageView;

import com.tormetia.hidecalculator.beans.AppIconBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class AppIconAdapter extends BaseQuickAdapter<AppIconBean, BaseViewHolder> {

  /**
   * Checked items get an overlay image. Unchecked items pass 0, which clears the image so a
   * recycled view drops the mark.
   */
  @Override
  public void convert(BaseViewHolder holder, AppIconBean appIconBean) {
    Intrinsics.checkNotNullParameter(holder, "holder");
    Intrinsics.checkNotNullParameter(appIconBean, "item");
    ImageView viewById = holder.getView(2131230804);
    viewById.setBackgroundResource(appIconBean.getIcon());
    if (appIconBean.getChecked()) {
      viewById.setImageResource(2131165451);
    } else {
      viewById.setImageResource(0);
    }
    // setVisible hides the view without removing its space, so the layout keeps its size.
    holder.setVisible(2131231044, appIconBean.getChecked());
  }

  public AppIconAdapter() {
    this(1);
  }

  /**
   * Type 1, which the no-argument constructor uses, picks one layout. Any other value picks the
   * second layout.
   */
  public AppIconAdapter(int type) {
    super(type == 1 ? 2131427431 : 2131427432, null);
  }

  public AppIconAdapter(int layoutResId, List<AppIconBean> data) {
    super(layoutResId, data);
  }
}

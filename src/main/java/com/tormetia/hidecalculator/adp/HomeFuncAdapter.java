package com.tormetia.hidecalculator.adp;

import android.content.Context;
import android.widget.ImageView;

import com.tormetia.hidecalculator.beans.HomeUIBean;
import com.tormetia.hidecalculator.util.GlideUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import kotlin.jvm.internal.Intrinsics;

/**
 * Each home feature row shows an image, a name and a description.
 */
public final class HomeFuncAdapter extends BaseQuickAdapter<HomeUIBean, BaseViewHolder> {

  @Override
  public void convert(BaseViewHolder holder, HomeUIBean homeUIBean) {
    Intrinsics.checkNotNullParameter(holder, "holder");
    Intrinsics.checkNotNullParameter(homeUIBean, "item");
    ImageView viewById = holder.getView(2131231036);
    // A nonzero local resource id takes precedence. A value of 0 means there is none, and the
    // image string is then loaded through GlideUtil using the view's own context.
    if (homeUIBean.getImageLocal() != 0) {
      viewById.setImageResource(homeUIBean.getImageLocal());
    } else {
      String image = homeUIBean.getImage();
      Context context = viewById.getContext();
      new GlideUtil(context).dspImage(image, viewById);
    }
    holder.setText(2131231415, homeUIBean.getName())
        .setText(2131231435, homeUIBean.getDesc());
  }

  public HomeFuncAdapter() {
    super(2131427434, null);
  }
}

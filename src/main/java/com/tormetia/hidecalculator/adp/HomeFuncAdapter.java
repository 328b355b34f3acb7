/*
 * Binds home feature tiles, each with an icon, a title and a subtitle. The icon comes from a local
 * resource when there is one, and otherwise from the bean's image string through GlideUtil.
 */
package com.tormetia.hidecalculator.adp;

import android.content.Context;
import android.widget.ImageView;

import com.tormetia.hidecalculator.R;
import com.tormetia.hidecalculator.beans.HomeUIBean;
import com.tormetia.hidecalculator.util.GlideUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import kotlin.jvm.internal.Intrinsics;

public final class HomeFuncAdapter extends BaseQuickAdapter<HomeUIBean, BaseViewHolder> {

  @Override
  public void convert(BaseViewHolder holder, HomeUIBean homeUIBean) {
    Intrinsics.checkNotNullParameter(holder, "holder");
    Intrinsics.checkNotNullParameter(homeUIBean, "item");
    ImageView viewById = holder.getView(R.id.ivFuncIcon);
    // A local resource id of 0 means none, so the code falls back to loading the image string.
    if (homeUIBean.getImageLocal() != 0) {
      viewById.setImageResource(homeUIBean.getImageLocal());
    } else {
      String image = homeUIBean.getImage();
      Context context = viewById.getContext();
      // A new GlideUtil is built for each bind from the image view's own context.
      new GlideUtil(context).dspImage(image, viewById);
    }
    holder.setText(R.id.tvFuncName, homeUIBean.getName())
        .setText(R.id.tvSubTitle, homeUIBean.getDesc());
  }

  public HomeFuncAdapter() {
    super(R.layout.item_home_func, null);
  }
}

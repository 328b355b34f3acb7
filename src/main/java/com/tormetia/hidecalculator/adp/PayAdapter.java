package com.tormetia.hidecalculator.adp;

import android.view.View;
import android.widget.ImageView;

import com.tormetia.hidecalculator.beans.PayBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import kotlin.jvm.internal.Intrinsics;

/**
 * Payment method rows. The selection drives both a marker and the container background.
 */
public final class PayAdapter extends BaseQuickAdapter<PayBean, BaseViewHolder> {

  @Override
  public void convert(BaseViewHolder holder, PayBean payBean) {
    Intrinsics.checkNotNullParameter(holder, "holder");
    Intrinsics.checkNotNullParameter(payBean, "item");
    ImageView ivIcon = holder.getView(2131231041);
    ivIcon.setBackgroundResource(payBean.getIcon());
    holder.setText(2131231425, payBean.getText());
    holder.setVisible(2131231046, payBean.getSelected());
    // Both branches set the background, so a recycled row does not keep an earlier selection.
    if (payBean.getSelected()) {
      View viewById = holder.getView(2131230879);
      viewById.setBackgroundResource(2131165427);
    } else {
      View viewById = holder.getView(2131230879);
      viewById.setBackgroundResource(2131165416);
    }
  }

  public PayAdapter() {
    super(2131427439, null);
  }
}

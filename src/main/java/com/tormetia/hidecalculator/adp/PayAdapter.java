/*
 * Binds payment-option rows: each row has an icon and a text, and a selected row gets a check mark
 * and a purple background.
 */
package com.tormetia.hidecalculator.adp;

import android.view.View;
import android.widget.ImageView;

import com.tormetia.hidecalculator.R;
import com.tormetia.hidecalculator.beans.PayBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import kotlin.jvm.internal.Intrinsics;

public final class PayAdapter extends BaseQuickAdapter<PayBean, BaseViewHolder> {

  @Override
  public void convert(BaseViewHolder holder, PayBean payBean) {
    Intrinsics.checkNotNullParameter(holder, "holder");
    Intrinsics.checkNotNullParameter(payBean, "item");
    ImageView ivIcon = holder.getView(R.id.ivPayIcon);
    ivIcon.setBackgroundResource(payBean.getIcon());
    holder.setText(R.id.tvPayTx, payBean.getText());
    holder.setVisible(R.id.ivSelected, payBean.getSelected());
    // Both branches set the background, so a recycled row never keeps the previous item's selected
    // look.
    if (payBean.getSelected()) {
      View viewById = holder.getView(R.id.clRoot);
      viewById.setBackgroundResource(R.drawable.shape_bg_purple_c8);
    } else {
      View viewById = holder.getView(R.id.clRoot);
      viewById.setBackgroundResource(R.drawable.shape_bg_graye5_c8);
    }
  }

  public PayAdapter() {
    super(R.layout.item_pay_btn, null);
  }
}

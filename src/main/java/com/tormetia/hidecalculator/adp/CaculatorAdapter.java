package com.tormetia.hidecalculator.adp;

import android.widget.ImageView;

import com.tormetia.hidecalculator.beans.CalculatorBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import kotlin.jvm.internal.Intrinsics;

/**
 * Shows one icon per calculator entry. The bean supplies the drawable resource id.
 */
public final class CaculatorAdapter extends BaseQuickAdapter<CalculatorBean, BaseViewHolder> {

  @Override
  public void convert(BaseViewHolder holder, CalculatorBean calculatorBean) {
    Intrinsics.checkNotNullParameter(holder, "holder");
    Intrinsics.checkNotNullParameter(calculatorBean, "item");
    ImageView appIcon = holder.getView(2131230994);
    appIcon.setImageResource(calculatorBean.getIcon());
  }

  public CaculatorAdapter() {
    super(2131427433, null);
  }
}

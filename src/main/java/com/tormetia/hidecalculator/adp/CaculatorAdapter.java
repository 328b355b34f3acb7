/*
 * Binds calculator keys: each key image comes from its bean's icon resource, and its content
 * description comes from its button type.
 */
package com.tormetia.hidecalculator.adp;

import android.widget.ImageView;

import com.tormetia.hidecalculator.R;
import com.tormetia.hidecalculator.beans.CalculatorBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

public final class CaculatorAdapter extends BaseQuickAdapter<CalculatorBean, BaseViewHolder> {

  @Override
  public void convert(BaseViewHolder holder, CalculatorBean calculatorBean) {
    Intrinsics.checkNotNullParameter(holder, "holder");
    Intrinsics.checkNotNullParameter(calculatorBean, "item");
    ImageView appIcon = holder.getView(R.id.ibtn);
    appIcon.setImageResource(calculatorBean.getIcon());
    // The key's sign as its description (read out, found by label); operator keys are typed by name.
    int op = Arrays.asList("plus", "min", "times", "divide", "percent").indexOf(calculatorBean.getBtnType());
    // "min" is at index 1, so the description is substring(1, 2), which is "-". A type not in the
    // list, such as "7", gives -1, and the type string itself is used.
    appIcon.setContentDescription(op < 0 ? calculatorBean.getBtnType() : "+-×÷%".substring(op, op + 1));
  }

  public CaculatorAdapter() {
    super(R.layout.item_calculator_btn, null);
  }
}

/*
 * Binds number-keyboard keys: each key's label, description, delete icon, text style and
 * background come from its bean.
 */
package com.tormetia.hidecalculator.adp;

import android.widget.TextView;

import com.tormetia.hidecalculator.R;
import com.tormetia.hidecalculator.beans.KeyboardNumberBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import kotlin.jvm.internal.Intrinsics;

public final class NumerKeyboardAdapter extends
    BaseQuickAdapter<KeyboardNumberBean, BaseViewHolder> {

  @Override
  public void convert(BaseViewHolder holder, KeyboardNumberBean keyboardNumberBean) {
    Intrinsics.checkNotNullParameter(holder, "holder");
    Intrinsics.checkNotNullParameter(keyboardNumberBean, "item");
    TextView textView = holder.getView(R.id.tvKeyboard);
    textView.setText(keyboardNumberBean.getShowText());
    // The key (the view that takes the tap) is described by its label.
    holder.itemView.setContentDescription(keyboardNumberBean.getShowText());
    // The delete icon shows only when the bean's icon resource is non-zero.
    holder.setVisible(R.id.deleteIcon, keyboardNumberBean.getIcon() != 0);

    // 设置“返回”字体大小为17
    if (Intrinsics.areEqual(keyboardNumberBean.getShowText(), "返回")) {
      textView.setTextSize(17);
      // 取消加粗
      textView.setTypeface(null, android.graphics.Typeface.NORMAL);
    } else {
      // The else branch resets size and weight, because a recycled holder that last showed "返回"
      // would otherwise keep size 17 and normal weight.
      textView.setTextSize(24);
      // 恢复为粗体
      textView.setTypeface(null, android.graphics.Typeface.BOLD);
    }


    // The flag chooses only the background drawable; nothing here blocks taps on disabled keys.
    if (keyboardNumberBean.getEnableUse()) {
      textView.setBackgroundResource(R.drawable.border_keyboard_c4_enable);
    } else {
      textView.setBackgroundResource(R.drawable.border_keyboard_c4_disable);
    }
  }

  public NumerKeyboardAdapter() {
    super(R.layout.item_keyboard_btn, null);
  }
}

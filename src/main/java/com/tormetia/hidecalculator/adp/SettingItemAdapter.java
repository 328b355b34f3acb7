/*
 * Binds setting rows that show a label and, on the right, the cache size value, using the layout
 * and data given to the constructor.
 */
package com.tormetia.hidecalculator.adp;

import com.tormetia.hidecalculator.R;
import com.tormetia.hidecalculator.beans.SetBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class SettingItemAdapter extends BaseQuickAdapter<SetBean, BaseViewHolder> {

  @Override
  public void convert(BaseViewHolder holder, SetBean setBean) {
    Intrinsics.checkNotNullParameter(holder, "holder");
    Intrinsics.checkNotNullParameter(setBean, "item");
    holder.setText(R.id.tv_left_text, setBean.getText())
        .setText(R.id.tv_right_text, setBean.getCacheSize());
  }

  public SettingItemAdapter(int layoutResId, List<SetBean> data) {
    super(layoutResId, data);
  }
}

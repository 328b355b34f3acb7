package com.tormetia.hidecalculator.adp;

import android.widget.ImageView;
import android.widget.Switch;

import com.tormetia.hidecalculator.beans.MyActFunListItemBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import unnamed.MessagePushSwitchListener;

/**
 * Settings-style list. Each row has text, an icon, an optional arrow and an optional switch. The
 * caller supplies the layout and the data.
 */
public final class MyActListAdapter extends
    BaseQuickAdapter<MyActFunListItemBean, BaseViewHolder> {

  @Override
  public void convert(BaseViewHolder holder, MyActFunListItemBean myActFunListItemBean) {
    Intrinsics.checkNotNullParameter(holder, "holder");
    Intrinsics.checkNotNullParameter(myActFunListItemBean, "item");
    holder.setText(2131231462, myActFunListItemBean.getText());
    ImageView imageView = holder.getView(2131231053);
    imageView.setBackgroundResource(myActFunListItemBean.getIcon());

    // setVisible keeps the hidden views' space, so every row has the same height.
    holder.setVisible(2131231050, myActFunListItemBean.getShowArr())
        .setVisible(2131231303, myActFunListItemBean.getShowCheckBox());

    Switch switch2 = holder.getView(2131231303);
    // The checked state is applied to every row, even where the switch is hidden.
    switch2.setChecked(myActFunListItemBean.getSwitchChecked());

    // A fresh listener is attached only for rows that show the switch.
    if (myActFunListItemBean.getShowCheckBox()) {
      Switch switch1 = holder.getView(2131231303);
      switch1.setOnCheckedChangeListener(new MessagePushSwitchListener());
    }
  }

  public MyActListAdapter(int layoutResId, List<MyActFunListItemBean> data) {
    super(layoutResId, data);
  }
}

/*
 * Binds settings-style rows, each with a label, an icon and an optional arrow or switch. The
 * switch state comes from the bean. Only rows that show the switch get a
 * MessagePushSwitchListener.
 */
package com.tormetia.hidecalculator.adp;

import android.widget.ImageView;
import android.widget.Switch;

import com.tormetia.hidecalculator.R;
import com.tormetia.hidecalculator.beans.MyActFunListItemBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import unnamed.MessagePushSwitchListener;

public final class MyActListAdapter extends
    BaseQuickAdapter<MyActFunListItemBean, BaseViewHolder> {

  @Override
  public void convert(BaseViewHolder holder, MyActFunListItemBean myActFunListItemBean) {
    Intrinsics.checkNotNullParameter(holder, "holder");
    Intrinsics.checkNotNullParameter(myActFunListItemBean, "item");
    holder.setText(R.id.tv_left_text, myActFunListItemBean.getText());
    ImageView imageView = holder.getView(R.id.iv_icon);
    // The icon resource is applied as the view's background, not its image.
    imageView.setBackgroundResource(myActFunListItemBean.getIcon());

    // setVisible(false) makes the view invisible but keeps its space, unlike the setGone calls in
    // other adapters.
    holder.setVisible(R.id.iv_arr, myActFunListItemBean.getShowArr())
        .setVisible(R.id.switch_tip, myActFunListItemBean.getShowCheckBox());

    Switch switchTip = holder.getView(R.id.switch_tip);
    // The checked state is set before this bind attaches its listener.
    switchTip.setChecked(myActFunListItemBean.getSwitchChecked());

    if (myActFunListItemBean.getShowCheckBox()) {
      // Each bind attaches a new listener instance.
      switchTip.setOnCheckedChangeListener(new MessagePushSwitchListener());
    }
  }

  public MyActListAdapter(int layoutResId, List<MyActFunListItemBean> data) {
    super(layoutResId, data);
  }
}

package com.tormetia.hidecalculator.adp;

import android.widget.ImageView;

import com.tormetia.hidecalculator.beans.LocalAppNumBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class MultiSingleAppAdapter extends BaseQuickAdapter<LocalAppNumBean, BaseViewHolder> {

  @Override
  public void convert(BaseViewHolder holder, LocalAppNumBean appNumBean) {
    Intrinsics.checkNotNullParameter(holder, "holder");
    Intrinsics.checkNotNullParameter(appNumBean, "item");
    ImageView icon = holder.getView(2131231029);
    icon.setImageDrawable(appNumBean.getIcon());
    holder.setText(2131231399, appNumBean.getName())
        .setText(2131231417, String.valueOf(appNumBean.getNum()));
    // The view is hidden only on the last row. The check reads the current data size, so it
    // follows additions and removals on rebind.
    holder.setGone(2131231503, holder.getLayoutPosition() == getData().size() - 1);
    ImageView ivIcon = holder.getView(2131231039);
    ImageView ivIcon2 = holder.getView(2131231043);
    // A count of 0 shows the first icon's limit image, and 9 the second's; the other icon, and
    // both for any other count, show their normal image.
    if (appNumBean.getNum() == 0) {
      ivIcon.setImageResource(2131492932);
      ivIcon2.setImageResource(2131492893);
    } else if (appNumBean.getNum() == 9) {
      ivIcon.setImageResource(2131492892);
      ivIcon2.setImageResource(2131492930);
    } else {
      ivIcon.setImageResource(2131492892);
      ivIcon2.setImageResource(2131492893);
    }
  }

  /**
   * A partial refresh with payloads redraws only the two icons and the count. The name, app icon
   * and divider keep what the full bind set. The icon rules here must match the full bind above.
   */
  @Override
  public void convert(BaseViewHolder holder, LocalAppNumBean itemData, List payloads) {
    Intrinsics.checkNotNullParameter(holder, "holder");
    Intrinsics.checkNotNullParameter(itemData, "item");
    Intrinsics.checkNotNullParameter(payloads, "payloads");
    super.convert(holder, itemData, payloads);
    ImageView ivIcon = holder.getView(2131231039);
    ImageView ivIcon2 = holder.getView(2131231043);
    if (itemData.getNum() == 0) {
      ivIcon.setImageResource(2131492932);
      ivIcon2.setImageResource(2131492893);
    } else if (itemData.getNum() == 9) {
      ivIcon.setImageResource(2131492892);
      ivIcon2.setImageResource(2131492930);
    } else {
      ivIcon.setImageResource(2131492892);
      ivIcon2.setImageResource(2131492893);
    }
    holder.setText(2131231417, String.valueOf(itemData.getNum()));
  }

  public MultiSingleAppAdapter() {
    super(2131427438, null);
  }
}

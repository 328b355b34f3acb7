/*
 * Binds rows that show an app with its count and minus/plus icons. The full convert draws
 * everything, including the divider line. The payload convert, used for partial refreshes, redraws
 * only the icons and the count. Both use the same rule: counts 0 and 9 show limit images. A change
 * to that rule must be made in both methods.
 */
package com.tormetia.hidecalculator.adp;

import android.widget.ImageView;

import com.tormetia.hidecalculator.R;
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
    ImageView icon = holder.getView(R.id.ivAppIcon);
    icon.setImageDrawable(appNumBean.getIcon());
    holder.setText(R.id.tvAppName, appNumBean.getName())
        .setText(R.id.tvInstallAppNum, String.valueOf(appNumBean.getNum()));
    // The divider is hidden on the last row: with 3 items, position 2 has no line.
    holder.setGone(R.id.viewBtmLine, holder.getLayoutPosition() == getData().size() - 1);
    ImageView ivMin = holder.getView(R.id.ivMin);
    ImageView ivPlus = holder.getView(R.id.ivPlus);
    // A count of 0 shows the first icon's limit image, and 9 the second's; the other icon, and
    // both for any other count, show their normal image.
    if (appNumBean.getNum() == 0) {
      ivMin.setImageResource(R.mipmap.gray_min);
      ivPlus.setImageResource(R.mipmap.blue_plus);
    } else if (appNumBean.getNum() == 9) {
      ivMin.setImageResource(R.mipmap.blue_min);
      ivPlus.setImageResource(R.mipmap.gray_add);
    } else {
      ivMin.setImageResource(R.mipmap.blue_min);
      ivPlus.setImageResource(R.mipmap.blue_plus);
    }
  }

  @Override
  public void convert(BaseViewHolder holder, LocalAppNumBean itemData, List payloads) {
    Intrinsics.checkNotNullParameter(holder, "holder");
    Intrinsics.checkNotNullParameter(itemData, "item");
    Intrinsics.checkNotNullParameter(payloads, "payloads");
    // The super call runs first, so the lines below decide the final icons and text.
    super.convert(holder, itemData, payloads);
    ImageView ivMin = holder.getView(R.id.ivMin);
    ImageView ivPlus = holder.getView(R.id.ivPlus);
    if (itemData.getNum() == 0) {
      ivMin.setImageResource(R.mipmap.gray_min);
      ivPlus.setImageResource(R.mipmap.blue_plus);
    } else if (itemData.getNum() == 9) {
      ivMin.setImageResource(R.mipmap.blue_min);
      ivPlus.setImageResource(R.mipmap.gray_add);
    } else {
      ivMin.setImageResource(R.mipmap.blue_min);
      ivPlus.setImageResource(R.mipmap.blue_plus);
    }
    holder.setText(R.id.tvInstallAppNum, String.valueOf(itemData.getNum()));
  }

  public MultiSingleAppAdapter() {
    super(R.layout.item_num_add_app, null);
  }
}

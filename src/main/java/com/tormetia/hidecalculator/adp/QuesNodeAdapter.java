package com.tormetia.hidecalculator.adp;

import android.widget.ImageView;

import com.tormetia.hidecalculator.beans.QuesBackBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import kotlin.jvm.internal.Intrinsics;

/**
 * Expandable question rows. The content shows only when the item is expanded.
 */
public final class QuesNodeAdapter extends BaseQuickAdapter<QuesBackBean, BaseViewHolder> {

  @Override
  public void convert(BaseViewHolder holder, QuesBackBean quesBackBean) {
    Intrinsics.checkNotNullParameter(holder, "holder");
    Intrinsics.checkNotNullParameter(quesBackBean, "item");
    // The bottom view is hidden only on the last row, based on the current data size.
    holder.setText(2131231438, quesBackBean.getTitle())
        .setText(2131231398, quesBackBean.getContent())
        .setGone(2131231398, !quesBackBean.getExpand())
        .setGone(2131231513, holder.getLayoutPosition() == getData().size() - 1);
    ImageView view = holder.getView(2131231040);
    // The indicator background follows the expand state, and both states set it.
    if (quesBackBean.getExpand()) {
      view.setBackgroundResource(2131492871);
    } else {
      view.setBackgroundResource(2131492870);
    }
  }

  public QuesNodeAdapter() {
    super(2131427440, null);
  }
}

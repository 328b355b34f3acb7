/*
 * Binds question rows that expand to show their answer. Whether a row is open and which arrow it
 * shows come from the bean's expand flag, and the divider is hidden on the last row.
 */
package com.tormetia.hidecalculator.adp;

import android.widget.ImageView;

import com.tormetia.hidecalculator.R;
import com.tormetia.hidecalculator.beans.QuesBackBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import kotlin.jvm.internal.Intrinsics;

public final class QuesNodeAdapter extends BaseQuickAdapter<QuesBackBean, BaseViewHolder> {

  @Override
  public void convert(BaseViewHolder holder, QuesBackBean quesBackBean) {
    Intrinsics.checkNotNullParameter(holder, "holder");
    Intrinsics.checkNotNullParameter(quesBackBean, "item");
    // An unexpanded row hides the answer with setGone, so it takes no space.
    holder.setText(R.id.tvTitle, quesBackBean.getTitle())
        .setText(R.id.tvAnswer, quesBackBean.getContent())
        .setGone(R.id.tvAnswer, !quesBackBean.getExpand())
        .setGone(R.id.viewLine, holder.getLayoutPosition() == getData().size() - 1);
    ImageView view = holder.getView(R.id.ivOpenState);
    if (quesBackBean.getExpand()) {
      view.setBackgroundResource(R.mipmap.arr_expand_opened);
    } else {
      view.setBackgroundResource(R.mipmap.arr_expand_closed);
    }
  }

  public QuesNodeAdapter() {
    super(R.layout.item_ques_expand, null);
  }
}

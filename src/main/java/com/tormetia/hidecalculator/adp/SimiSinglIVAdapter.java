/*
 * Binds media thumbnails from a local file and shows a duration label built from milliseconds. A
 * check icon appears only while the item is in editing mode.
 */
package com.tormetia.hidecalculator.adp;

import android.view.View;
import android.widget.ImageView;

import com.tormetia.hidecalculator.R;
import com.tormetia.hidecalculator.beans.SingleSimiItem;
import com.tormetia.hidecalculator.util.GlideUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class SimiSinglIVAdapter extends
    BaseQuickAdapter<SingleSimiItem, BaseViewHolder> {

  @Override
  public void convert(BaseViewHolder holder, SingleSimiItem singleSimiItem) {
    Intrinsics.checkNotNullParameter(holder, "holder");
    Intrinsics.checkNotNullParameter(singleSimiItem, "item");
    ImageView cover = holder.getView(R.id.ivCover);
    GlideUtil glide = new GlideUtil(getContext());
    glide.dspImageLocalFile(singleSimiItem.getTempPath(), cover);
    // 0 shows no text, -1 shows "未知", and any other value is read as milliseconds.
    if (singleSimiItem.getDuration() == 0L) {
      holder.setText(R.id.tvDuration, null);
    } else if (singleSimiItem.getDuration() == -1L) {
      holder.setText(R.id.tvDuration, "未知");
    } else {
      long duration = singleSimiItem.getDuration();
      // Integer division drops leftover milliseconds: 59,999 ms gives 59 s, shown as "00:59".
      long timeSecond = duration / 1000;
      String text = null;
      // 125 s gives minute 2 and second 5, shown as "02:05". Minutes are not rolled into hours:
      // 3,725 s shows "62:05".
      if (timeSecond >= 60) {
        long minute = timeSecond / 60;
        long second = timeSecond % 60;
        if (minute < 10) {
          if (second < 10) {
            text = "0" + minute + ":0" + second;
          } else {
            text = "0" + minute + ":" + second;
          }
        } else {
          if (second < 10) {
            text = minute + ":0" + second;
          } else {
            text = minute + ":" + second;
          }
        }
      } else {
        // Negative values other than -1 also reach here: -500 ms gives 0 s and "00:00", while
        // -5,000 ms fails the check and gives "00:-5".
        if (0 <= timeSecond && timeSecond < 10) {
          text = "00:0" + timeSecond;
        } else {
          text = "00:" + timeSecond;
        }

      }

      holder.setText(R.id.tvDuration, text);
    }
    ImageView checkIcon = holder.getView(R.id.ivSelectOrEditing);
    // Outside editing the icon is GONE. In editing the selected flag chooses between the selected
    // and unselected images.
    if (singleSimiItem.getEditing()) {
      checkIcon.setVisibility(View.VISIBLE);
      if (singleSimiItem.getSelected()) {
        checkIcon.setBackgroundResource(R.mipmap.selected_simi_icon);
      } else {
        checkIcon.setBackgroundResource(R.mipmap.unselect_simi_icon);
      }
    } else {
      checkIcon.setVisibility(View.GONE);
    }
  }

  public SimiSinglIVAdapter(int layoutResId, List<SingleSimiItem> data) {
    super(layoutResId, data);
  }
}

/*
 * Binds the home grid of added apps. An entry whose package is "com.add.app" shows the add-app
 * icon instead of an app icon. Names get the user ID appended unless the ID is one of three listed
 * values.
 */
package com.tormetia.hidecalculator.adp;

import android.widget.ImageView;

import com.tormetia.hidecalculator.R;
import com.tormetia.hidecalculator.beans.BoxAppBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import kotlin.jvm.internal.Intrinsics;

public final class HomeAddedAppsAdapter extends BaseQuickAdapter<BoxAppBean, BaseViewHolder> {

  @Override
  public void convert(BaseViewHolder holder, BoxAppBean boxAppBean) {
    Intrinsics.checkNotNullParameter(holder, "holder");
    Intrinsics.checkNotNullParameter(boxAppBean, "item");
    ImageView viewById = holder.getView(R.id.ivAppIcon);
    if (Intrinsics.areEqual(boxAppBean.getPkg(), "com.add.app")) {
      // Each branch clears the property the other sets, because a recycled holder may still hold
      // the other kind of icon.
      viewById.setImageResource(0);
      viewById.setBackgroundResource(R.mipmap.icon_add_app);
    } else {
      viewById.setBackgroundResource(0);
      viewById.setImageDrawable(boxAppBean.getIcon());
    }
    // IDs -1, 1 and 11 show the bare name. Any other ID is appended: name "Chat" with ID 12 shows
    // "Chat12".
    if (boxAppBean.getUserID() != -1 && boxAppBean.getUserID() != 1 && boxAppBean.getUserID() != 11) {
      holder.setText(R.id.tvAppName, boxAppBean.getName() + boxAppBean.getUserID());
    } else {
      holder.setText(R.id.tvAppName, boxAppBean.getName());
    }
  }

  public HomeAddedAppsAdapter() {
    super(R.layout.item_add_apps, null);
  }
}

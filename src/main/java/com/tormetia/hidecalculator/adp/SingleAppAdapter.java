/*
 * Shows each local app as one row, binding its icon drawable and its name straight from the
 * LocalAppBean.
 */
package com.tormetia.hidecalculator.adp;

import android.widget.ImageView;

import com.tormetia.hidecalculator.R;
import com.tormetia.hidecalculator.beans.LocalAppBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public final class SingleAppAdapter extends BaseQuickAdapter<LocalAppBean, BaseViewHolder> {
    public SingleAppAdapter() {
        super(R.layout.item_single_app, null);
    }

    @Override
    public final void convert(BaseViewHolder holder, LocalAppBean localAppBean) {
        // The drawable is set directly on the view, so no image loader runs for app icons.
        holder.<ImageView>getView(R.id.iv_icon).setImageDrawable(localAppBean.getIcon());
        holder.setText(R.id.tvAppName, localAppBean.getName());
    }
}

/*
 * Shows one feature entry per pair, using the first value as the label and the second as a
 * drawable resource id.
 */
package com.tormetia.hidecalculator.adp;

import android.widget.ImageView;

import com.tormetia.hidecalculator.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import kotlin.Pair;

public final class YsFuncAdapter extends BaseQuickAdapter<Pair<String, Integer>, BaseViewHolder> {
    public YsFuncAdapter() {
        super(R.layout.item_ys_func, null);
    }

    @Override
    public final void convert(BaseViewHolder holder, Pair<String, Integer> item) {
        // The icon is set as the view's background, not its image source, so it stretches to the
        // view's bounds.
        holder.<ImageView>getView(R.id.ivFuncIcon).setBackgroundResource(item.getSecond());
        holder.setText(R.id.tvFuncName, item.getFirst());
    }
}

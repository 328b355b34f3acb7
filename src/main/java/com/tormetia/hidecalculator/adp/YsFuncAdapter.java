package com.tormetia.hidecalculator.adp;

import android.widget.ImageView;

import com.tormetia.hidecalculator.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import unnamed.Pair;

public final class YsFuncAdapter extends BaseQuickAdapter<Pair, BaseViewHolder> {
    public YsFuncAdapter() {
        super(R.layout.item_ys_func, null);
    }

    @Override
    public final void convert(BaseViewHolder holder, Pair pair) {
        Pair item = pair;
        ((ImageView) holder.getView(R.id.iv_func_icon)).setBackgroundResource(((Number)item.d()).intValue());
        holder.setText(R.id.tv_func_name, (CharSequence)item.c());
    }
}

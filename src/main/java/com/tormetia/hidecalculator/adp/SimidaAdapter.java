/*
 * Binds each group of similar images to one row holding a date header and a nested four-column
 * grid. On every bind, convert builds an inner SimiSinglIVAdapter over the group's data list,
 * installs it through RecyclerSetup, and routes its click and long-click events to
 * SimiItemClickListener instances made with this outer adapter. The header text comes from parsing
 * the group's time title.
 */
package com.tormetia.hidecalculator.adp;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.TimeUtils;
import com.tormetia.hidecalculator.R;
import com.tormetia.hidecalculator.beans.SingleSimiList;
import com.tormetia.hidecalculator.vm.YSFMVM;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import unnamed.RecyclerSetup;
import unnamed.SimiItemClickListener;

/**
 * 相似图片
 */
public final class SimidaAdapter extends BaseQuickAdapter<SingleSimiList, BaseViewHolder> {
    /**
     * Never assigned in this class, so it stays null until a caller sets it.
     */
    public YSFMVM viewModel;

    public SimidaAdapter() {
        // No initial items are given here; rows come from data set on the adapter later.
        super(R.layout.item_simi_list, null);
    }

    @Override
    public final void convert(BaseViewHolder holder, SingleSimiList singleSimiList) {

        // A fresh inner adapter is built on every bind, so a recycled row never shows the previous
        // group's images.
        SimiSinglIVAdapter simiSinglIVAdapter = new SimiSinglIVAdapter(R.layout.item_simi_single, singleSimiList.getDataList());

        RecyclerView recyclerView = holder.getView(R.id.rvSavedList);
        Context context = getContext();
        // Four columns.
        RecyclerSetup.setup(recyclerView, simiSinglIVAdapter, new GridLayoutManager(context, 4));

        // Both click kinds get their own SimiItemClickListener, each constructed with this outer
        // adapter.
        simiSinglIVAdapter.setOnItemClickListener(new SimiItemClickListener(this));
        simiSinglIVAdapter.setOnItemLongClickListener(new SimiItemClickListener(this));

        // The time title holds a millisecond timestamp; anything else is shown as unknown
        long millis = -1;
        try {
            millis = Long.parseLong(singleSimiList.getTimeTitle());
        } catch (Exception ignore) {
        }

        String safeDateFormat;
        // Only a positive value is formatted: 0, a negative number, or a failed parse that leaves
        // millis at -1 all fall through to the unknown label.
        if(millis > 0) {
            String dataTime = TimeUtils.millis2String(millis, TimeUtils.getSafeDateFormat("MM月dd日"));
            String chineseWeek = TimeUtils.getChineseWeek(millis);
            // Replacing 周 with 星期 turns the short weekday label into its long form; a label
            // without 周 passes through unchanged.
            safeDateFormat = dataTime + " " + chineseWeek.replace("周", "星期");
        } else {
            safeDateFormat = "未知";
        }
        holder.setText(R.id.timeTitle, safeDateFormat);
    }
}

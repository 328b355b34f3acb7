/*
 * Renders VIP plan cards showing content, name, the amount in yuan and a monthly average drawn
 * from the description. The selected flag drives three things: whether the corner badge is
 * visible, the colour of the average, and the card's stroked background. Toggling a config's
 * selected value and rebinding therefore switches all three together.
 */
package com.tormetia.hidecalculator.adp;

import android.graphics.Color;
import android.widget.TextView;

import com.blankj.utilcode.util.SpanUtils;
import com.tormetia.hidecalculator.R;
import com.tormetia.hidecalculator.beans.AllConfig;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public final class VipTypesAdapter extends BaseQuickAdapter<AllConfig.VipType.Config, BaseViewHolder> {
    public VipTypesAdapter() {
        super(R.layout.item_vip_type, null);
    }

    @Override
    public final void convert(BaseViewHolder holder, AllConfig.VipType.Config config) {
        // Each setter returns the holder, so they chain; setVisible hides the corner as INVISIBLE,
        // which keeps its layout space.
        holder.setText(R.id.tv_content, config.getContent())
                .setText(R.id.tv_vip_name, config.getName())
                .setText(R.id.tv_amount_now, "￥" + config.getAmount())
                .setVisible(R.id.iv_corner, config.getSelected());

        // Monthly average price, taken from the description without its first two and last characters
        SpanUtils spanUtils = SpanUtils.with(holder.<TextView>getView(R.id.tv_time));
        spanUtils.append("月均");
        // The description needs at least three characters or subSequence throws; for example,
        // xx9.9y yields 9.9, shown as 月均9.9元.
        spanUtils.append(config.getDesc().subSequence(2, config.getDesc().length() - 1));
        // SpanUtils applies bold, colour and size to the segment appended just before, the
        // extracted number, and not to the 月均 prefix or the 元 suffix.
        spanUtils.setBold();
        spanUtils.setForegroundColor(Color.parseColor(config.getSelected() ? "#56D489" : "#333255"));
        // The true flag makes 28 a size in sp.
        spanUtils.setFontSize(28, true);
        spanUtils.append("元");
        // create writes the built text into the TextView that was passed to with.
        spanUtils.create();

        if(config.getSelected()) {
            holder.getView(R.id.constraintLayout3).setBackgroundResource(R.drawable.stroke_vip_type_bg_s);
        } else {
            holder.getView(R.id.constraintLayout3).setBackgroundResource(R.drawable.stroke_vip_type_bg_n);
        }
    }
}

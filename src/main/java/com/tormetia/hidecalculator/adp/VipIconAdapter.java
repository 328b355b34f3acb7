/*
 * Lists VIP privilege icons, each row showing the bean's description and an image loaded from its
 * image value through GlideUtil.
 */
package com.tormetia.hidecalculator.adp;

import android.content.Context;
import android.widget.ImageView;

import com.tormetia.hidecalculator.R;
import com.tormetia.hidecalculator.beans.AllConfig;
import com.tormetia.hidecalculator.util.GlideUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public final class VipIconAdapter extends BaseQuickAdapter<AllConfig.VipPrivilege.Config.IconBean, BaseViewHolder> {
    public VipIconAdapter() {
        super(R.layout.item_vip_icon, null);
    }

    @Override
    public final void convert(BaseViewHolder holder, AllConfig.VipPrivilege.Config.IconBean iconBean) {
        holder.setText(R.id.tv_vip_desc, iconBean.getDesc());

        ImageView iv = holder.getView(R.id.iv_vip_icon);
        String image = iconBean.getImage();

        // The context comes from the ImageView rather than the adapter, and a new GlideUtil is
        // created on every bind.
        Context context = iv.getContext();
        new GlideUtil(context).dspImage(image, iv);
    }
}

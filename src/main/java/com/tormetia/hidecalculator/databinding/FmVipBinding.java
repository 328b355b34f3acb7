/*
 * Typed references to the VIP fragment's views and the VipFMVM bound to them. The constructor
 * stores each view, and setViewModel supplies the model that the layout's expressions read.
 */
package com.tormetia.hidecalculator.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tormetia.hidecalculator.vm.VipFMVM;

/**
 * Views of the VIP page as VipFM and its listeners use them; three observed slots for the view
 * model's agreementText, memberBenefit and nickName.
 */
public abstract class FmVipBinding extends ViewDataBinding {

    /**
     * Null until setViewModel is called.
     */
    public VipFMVM mViewModel;

    public final CheckBox cbAgreement;
    public final ImageView ivBack;
    /**
     * rvVipTypes, rvPayBtns and rvIcons are separate RecyclerViews, so each needs its own adapter
     * and layout manager.
     */
    public final RecyclerView rvVipTypes;
    public final RecyclerView rvPayBtns;
    public final RecyclerView rvIcons;
    /**
     * Hours, minutes and seconds are three views, so each part is set on its own.
     */
    public final TextView tvVipHour;
    public final TextView tvVipMinute;
    public final TextView tvVipSecond;
    public final TextView tvAgreement;
    public final TextView memberBenefitView;
    public final TextView nickNameView;
    /**
     * viewBuyClick is a TextView, while viewBackClick is a plain View with only base View calls.
     */
    public final TextView viewBuyClick;
    public final View viewBackClick;
    public final TextView vipText;

    public FmVipBinding(Object component, View root, CheckBox cbAgreement, ImageView ivBack, RecyclerView rvVipTypes, RecyclerView rvPayBtns, RecyclerView rvIcons, TextView tvVipHour, TextView tvVipMinute, TextView tvVipSecond, TextView tvAgreement, TextView memberBenefitView, TextView nickNameView, TextView viewBuyClick, View viewBackClick, TextView vipText) {
        // 3 tells ViewDataBinding how many observable listener slots to reserve.
        super(component, root, 3);
        this.cbAgreement = cbAgreement;
        this.ivBack = ivBack;
        this.rvVipTypes = rvVipTypes;
        this.rvPayBtns = rvPayBtns;
        this.rvIcons = rvIcons;
        this.tvVipHour = tvVipHour;
        this.tvVipMinute = tvVipMinute;
        this.tvVipSecond = tvVipSecond;
        this.tvAgreement = tvAgreement;
        this.memberBenefitView = memberBenefitView;
        this.nickNameView = nickNameView;
        this.viewBuyClick = viewBuyClick;
        this.viewBackClick = viewBackClick;
        this.vipText = vipText;
    }

    public abstract void setViewModel(VipFMVM viewModel);
}

/*
 * Typed fields for the password tip layout; the constructor stores each view and watches no
 * observable data.
 */
package com.tormetia.hidecalculator.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * act_password_set_tip: the before/after tips, cancel and change/set buttons, back.
 */
public abstract class ActPasswordSetTipBinding extends ViewDataBinding {

    /**
     * The before and after tips are separate views, so each can be shown or hidden on its own.
     */
    public final TextView tvAfterSetTip;

    public final TextView tvBeforeSetTip;

    public final TextView tvCacelPass;

    public final TextView tvChangePass;

    public final TextView tvSetTipDesc;

    /**
     * A plain View for the back tap, so only base View calls apply.
     */
    public final View viewBackClick;

    public ActPasswordSetTipBinding(Object bindingComponent, View root, TextView tvAfterSetTip, TextView tvBeforeSetTip, TextView tvCacelPass, TextView tvChangePass, TextView tvSetTipDesc, View viewBackClick) {
        // 0 observed fields: texts here change only when code sets them.
        super(bindingComponent, root, 0);
        this.tvAfterSetTip = tvAfterSetTip;
        this.tvBeforeSetTip = tvBeforeSetTip;
        this.tvCacelPass = tvCacelPass;
        this.tvChangePass = tvChangePass;
        this.tvSetTipDesc = tvSetTipDesc;
        this.viewBackClick = viewBackClick;
    }
}

/*
 * Typed fields for the password-setting layout; the constructor stores each view and watches no
 * data.
 */
package com.tormetia.hidecalculator.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * act_password_set: keypad, skip, the four digit boxes and the tip.
 */
public abstract class ActPasswordSetBinding extends ViewDataBinding {

    /**
     * A RecyclerView, so the keypad keys come from an adapter rather than fixed buttons.
     */
    public final RecyclerView rvKeyboard;

    public final TextView textView15;

    /**
     * tv1 to tv4 are separate TextViews, each set on its own.
     */
    public final TextView tv1;

    public final TextView tv2;

    public final TextView tv3;

    public final TextView tv4;

    public final TextView tvTips;

    public ActPasswordSetBinding(Object bindingComponent, View root, RecyclerView rvKeyboard, TextView textView15, TextView tv1, TextView tv2, TextView tv3, TextView tv4, TextView tvTips) {
        // 0 observed fields: no view updates itself from observable data.
        super(bindingComponent, root, 0);
        this.rvKeyboard = rvKeyboard;
        this.textView15 = textView15;
        this.tv1 = tv1;
        this.tv2 = tv2;
        this.tv3 = tv3;
        this.tv4 = tv4;
        this.tvTips = tvTips;
    }
}

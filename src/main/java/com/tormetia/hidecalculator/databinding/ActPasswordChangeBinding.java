/*
 * Typed fields for the password-change layout; the constructor stores them, and no view observes
 * data.
 */
package com.tormetia.hidecalculator.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * act_password_change: keypad, title, the four digit boxes and back.
 */
public abstract class ActPasswordChangeBinding extends ViewDataBinding {

    public final RecyclerView rvKeyboard;

    public final TextView tvTitle;

    /**
     * Each box is its own TextView and must be set separately.
     */
    public final TextView tv1;

    public final TextView tv2;

    public final TextView tv3;

    public final TextView tv4;

    /**
     * A plain View taking the back tap; only base View calls apply.
     */
    public final View viewBackClick;

    public ActPasswordChangeBinding(Object bindingComponent, View root, RecyclerView rvKeyboard, TextView tvTitle, TextView tv1, TextView tv2, TextView tv3, TextView tv4, View viewBackClick) {
        // 0 observed fields: every view changes only when code sets it.
        super(bindingComponent, root, 0);
        this.rvKeyboard = rvKeyboard;
        this.tvTitle = tvTitle;
        this.tv1 = tv1;
        this.tv2 = tv2;
        this.tv3 = tv3;
        this.tv4 = tv4;
        this.viewBackClick = viewBackClick;
    }
}

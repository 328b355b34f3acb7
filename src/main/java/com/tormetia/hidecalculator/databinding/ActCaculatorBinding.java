/*
 * Typed fields for the calculator layout's views; the constructor stores each one and registers no
 * observed fields.
 */
package com.tormetia.hidecalculator.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * act_caculator: the last expression, the key grid, the display and the password hint.
 */
public abstract class ActCaculatorBinding extends ViewDataBinding {

    public final TextView tvExpression;

    public final RecyclerView rvCaculatorBtns;

    public final TextView tvInput;

    public final TextView tvPassInfo;

    /**
     * Typed as View, so only the base View API is available on it.
     */
    public final View viewClosePassInfo;

    public ActCaculatorBinding(Object bindingComponent, View root, TextView tvExpression, RecyclerView rvCaculatorBtns, TextView tvInput, TextView tvPassInfo, View viewClosePassInfo) {
        // 0 observable fields, so the views change only when code sets them directly.
        super(bindingComponent, root, 0);
        this.tvExpression = tvExpression;
        this.rvCaculatorBtns = rvCaculatorBtns;
        this.tvInput = tvInput;
        this.tvPassInfo = tvPassInfo;
        this.viewClosePassInfo = viewClosePassInfo;
    }
}

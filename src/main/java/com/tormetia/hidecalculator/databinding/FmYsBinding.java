/*
 * Typed fields for the private album layout; the constructor stores each view and watches no
 * observable data.
 */
package com.tormetia.hidecalculator.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The private album: its list, the edit-mode function bar, import and select-all.
 */
public abstract class FmYsBinding extends ViewDataBinding {
    public final TextView btnImport;
    /**
     * rvSimida and rvEditingFunc are separate RecyclerViews, each needing its own adapter.
     */
    public final RecyclerView rvSimida;
    public final RecyclerView rvEditingFunc;
    public final TextView tvAllSelect;
    public final ImageView ivYslogo;

    public FmYsBinding(Object obj, View root, TextView btnImport, RecyclerView rvSimida, RecyclerView rvEditingFunc, TextView tvAllSelect, ImageView ivYslogo) {
        // 0 observed fields: views change only when code sets them.
        super(obj, root, 0);
        this.btnImport = btnImport;
        this.rvSimida = rvSimida;
        this.rvEditingFunc = rvEditingFunc;
        this.tvAllSelect = tvAllSelect;
        this.ivYslogo = ivYslogo;
    }
}

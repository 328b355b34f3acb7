/*
 * Typed fields for the app-icon picker layout; the constructor stores them and observes no data.
 */
package com.tormetia.hidecalculator.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * act_select_app_icon: the root (its constraints change on the first pick), the preview, icons, start and the tip.
 */
public abstract class ActSelectAppIconBinding extends ViewDataBinding {

    /**
     * Kept as a ConstraintLayout field so its constraints can be changed through it directly.
     */
    public final ConstraintLayout clMainView;

    /**
     * Typed as ImageView, so callers see only ImageView methods on it.
     */
    public final ImageView gifImageView;

    public final RecyclerView rvAppIcons;

    public final TextView tvStart;

    public final TextView tvTips;

    public ActSelectAppIconBinding(Object bindingComponent, View root, ConstraintLayout clMainView, ImageView gifImageView, RecyclerView rvAppIcons, TextView tvStart, TextView tvTips) {
        // 0 observed fields: nothing here rebinds from observable data.
        super(bindingComponent, root, 0);
        this.clMainView = clMainView;
        this.gifImageView = gifImageView;
        this.rvAppIcons = rvAppIcons;
        this.tvStart = tvStart;
        this.tvTips = tvTips;
    }
}

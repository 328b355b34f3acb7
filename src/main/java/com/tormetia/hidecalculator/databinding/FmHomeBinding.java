package com.tormetia.hidecalculator.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds two RecyclerViews and a content view set by the constructor. 0 means no observable fields
 * are registered.
 */
public abstract class FmHomeBinding extends ViewDataBinding {
    public FmHomeBinding(@NonNull Object _bindingComponent, @NonNull View _root, RecyclerView primaryRecyclerView, RecyclerView secondaryRecyclerView, View contentView) {
        super(_bindingComponent, _root, 0);
        this.primaryRecyclerView = primaryRecyclerView;
        this.secondaryRecyclerView = secondaryRecyclerView;
        this.contentView = contentView;
    }
    // views
    public final @NonNull RecyclerView primaryRecyclerView;
    public final @NonNull RecyclerView secondaryRecyclerView;
    public final @NonNull View contentView;
}

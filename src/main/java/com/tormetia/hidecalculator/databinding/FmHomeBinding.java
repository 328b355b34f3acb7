package com.tormetia.hidecalculator.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the added-apps grid, the function tiles and the FAQ button, set by the constructor. 0 means no observable fields
 * are registered.
 */
public abstract class FmHomeBinding extends ViewDataBinding {
    public FmHomeBinding(@NonNull Object _bindingComponent, @NonNull View _root, RecyclerView rvAddApps, RecyclerView rvFuncs, View view2) {
        super(_bindingComponent, _root, 0);
        this.rvAddApps = rvAddApps;
        this.rvFuncs = rvFuncs;
        this.view2 = view2;
    }
    // views
    public final @NonNull RecyclerView rvAddApps;
    public final @NonNull RecyclerView rvFuncs;
    public final @NonNull View view2;
}

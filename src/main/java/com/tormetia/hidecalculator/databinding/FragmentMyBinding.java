/*
 * Base binding that exposes the layout's RecyclerView as rvMy; it passes 0 local fields up, so no
 * observables are watched.
 */
package com.tormetia.hidecalculator.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

@SuppressWarnings("unused")
public abstract class FragmentMyBinding extends ViewDataBinding {
    public final RecyclerView rvMy;

    public FragmentMyBinding(Object _bindingComponent, View _root, RecyclerView recyclerView) {
        super(_bindingComponent, _root, 0);
        this.rvMy = recyclerView;
    }
}

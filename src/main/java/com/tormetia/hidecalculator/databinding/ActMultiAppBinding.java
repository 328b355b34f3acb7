package com.tormetia.hidecalculator.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds a list and an overlay view. A local field count of 0 means no observed fields.
 */
public abstract class ActMultiAppBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;
    public final View overlayView;
    public ActMultiAppBinding(Object _bindingComponent, View _root
        , RecyclerView recyclerView
        , View overlayView
        ) {
        super(_bindingComponent, _root, 0);
        this.recyclerView = recyclerView;
        this.overlayView = overlayView;
    }

}

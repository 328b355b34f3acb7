package com.tormetia.hidecalculator.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the instance grid and the back button. A local field count of 0 means no observed fields.
 */
public abstract class ActMultiAppBinding extends ViewDataBinding {

    public final RecyclerView rvMultiApps;
    public final View viewBackClick;
    public ActMultiAppBinding(Object _bindingComponent, View _root
        , RecyclerView rvMultiApps
        , View viewBackClick
        ) {
        super(_bindingComponent, _root, 0);
        this.rvMultiApps = rvMultiApps;
        this.viewBackClick = viewBackClick;
    }

}

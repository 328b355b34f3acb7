/*
 * Abstract holder for the app-adding screen: a bubble scroller, a recycler list, a state view and
 * a text view, each set once in the constructor. Passing 0 up means the binding observes no local
 * fields.
 */
package com.tormetia.hidecalculator.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tormetia.hidecalculator.widget.sideix.BubbleScroller;
import com.github.nukc.stateview.StateView;

public abstract class ActMultiAppAddBinding extends ViewDataBinding {

    public final BubbleScroller scroller;
    public final RecyclerView recyclerView;
    public final StateView stateView;
    public final TextView tvAddMulApps;
    public ActMultiAppAddBinding(Object _bindingComponent, View _root
        , BubbleScroller scroller
        , RecyclerView recyclerView
        , StateView stateView
        , TextView tvAddMulApps
        ) {
        super(_bindingComponent, _root, 0);
        this.scroller = scroller;
        this.recyclerView = recyclerView;
        this.stateView = stateView;
        this.tvAddMulApps = tvAddMulApps;
    }

}

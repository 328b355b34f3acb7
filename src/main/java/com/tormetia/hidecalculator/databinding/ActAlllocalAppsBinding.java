/*
 * Holds the import layout's views as typed fields, so the screen uses them without looking each
 * one up by id; the constructor only stores what it is given.
 */
package com.tormetia.hidecalculator.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tormetia.hidecalculator.widget.sideix.BubbleScroller;
import com.github.nukc.stateview.StateView;

/**
 * The import screen's views: side index, search box, app list, state view, APK button and back.
 */
public abstract class ActAlllocalAppsBinding extends ViewDataBinding {

    public final BubbleScroller sideScrollBar;
    public final EditText etSearchAppTx;
    public final RecyclerView rvAllApps;
    public final StateView stateView;
    public final TextView tvLocalApk;
    /**
     * Typed as plain View, so callers get only the base View API for it.
     */
    public final View viewBackClick;

    public ActAlllocalAppsBinding(Object _bindingComponent, View _root, BubbleScroller sideScrollBar,
            EditText etSearchAppTx, RecyclerView rvAllApps, StateView stateView, TextView tvLocalApk,
            View viewBackClick) {
        // 0 observed fields: no layout expression watches an observable, so no data change
        // triggers a rebind here.
        super(_bindingComponent, _root, 0);
        this.sideScrollBar = sideScrollBar;
        this.etSearchAppTx = etSearchAppTx;
        this.rvAllApps = rvAllApps;
        this.stateView = stateView;
        this.tvLocalApk = tvLocalApk;
        this.viewBackClick = viewBackClick;
    }
}

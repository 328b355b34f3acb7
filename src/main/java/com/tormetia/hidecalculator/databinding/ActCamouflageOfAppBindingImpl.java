package com.tormetia.hidecalculator.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

/**
 * No bound variables. executeBindings has no views to update and only resets the dirty bit.
 */
public class ActCamouflageOfAppBindingImpl extends ActCamouflageOfAppBinding {

    public long mDirtyFlags;

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(2131231494, 1);
        sViewsWithIds.put(2131231499, 2);
        sViewsWithIds.put(2131231013, 3);
        sViewsWithIds.put(2131231339, 4);
        sViewsWithIds.put(2131231521, 5);
        sViewsWithIds.put(2131231029, 6);
        sViewsWithIds.put(2131231343, 7);
        sViewsWithIds.put(2131231426, 8);
        sViewsWithIds.put(2131231337, 9);
        sViewsWithIds.put(2131231030, 10);
        sViewsWithIds.put(2131231400, 11);
        sViewsWithIds.put(2131231437, 12);
        sViewsWithIds.put(2131231002, 13);
        sViewsWithIds.put(2131231396, 14);
    }

    public ActCamouflageOfAppBindingImpl(Object obj, View view, TextView textView, View view2) {
        super(obj, view, textView, view2);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Shares the lock with hasPendingBindings, so readers never see a half-updated flag.
            mDirtyFlags = 0;

        }

    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return (mDirtyFlags != 0);
        }

    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Sole dirty bit. requestRebind then schedules the pass that clears it.
            mDirtyFlags = 0x1l;

        }

        requestRebind();
    }

    /**
     * Nothing is observed, so field changes are never handled.
     */
    @Override
    public final boolean onFieldChange(int index, Object obj, int i1) {


        return false;
    }

    /**
     * Accepts any variable id and ignores the value.
     */
    @Override
    public final boolean setVariable(int variable, Object obj) {
        return true;
    }

}

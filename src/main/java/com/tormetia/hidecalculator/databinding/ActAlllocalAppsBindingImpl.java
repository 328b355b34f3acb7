/*
 * Binding for a layout holding a search EditText, a RecyclerView, a StateView, a BubbleScroller
 * and a back view, none of which has a bound expression. Its binding pass only clears the dirty
 * flag, and invalidateAll only sets it and requests a rebind.
 */
package com.tormetia.hidecalculator.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tormetia.hidecalculator.R;
import com.tormetia.hidecalculator.widget.sideix.BubbleScroller;
import com.github.nukc.stateview.StateView;

public class ActAlllocalAppsBindingImpl extends ActAlllocalAppsBinding {

    /**
     * Maps seven layout ids to the indices 1 through 7.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.stateView, 1);
        sViewsWithIds.put(R.id.viewBackClick, 2);
        sViewsWithIds.put(R.id.etSearchAppTx, 3);
        sViewsWithIds.put(R.id.imageView3, 4);
        sViewsWithIds.put(R.id.tvLocalApk, 5);
        sViewsWithIds.put(R.id.rvAllApps, 6);
        sViewsWithIds.put(R.id.bubbleScroller, 7);
    }

    public ActAlllocalAppsBindingImpl(Object bindingComponent, View root, BubbleScroller sideScrollBar, EditText etSearchAppTx, RecyclerView rvAllApps, StateView stateView, TextView tvLocalApk, View viewBackClick) {
        super(bindingComponent, root, sideScrollBar, etSearchAppTx, rvAllApps, stateView, tvLocalApk, viewBackClick);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // There is nothing to bind, so clearing the flag is the whole pass and
            // hasPendingBindings turns false.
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
            // Bit 0x1 is the only flag. Setting it keeps hasPendingBindings true until the next
            // pass.
            mDirtyFlags = 0x1l;

        }

        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {


        // No observed fields are registered, so no change is ever reported.
        return false;
    }

    @Override
    public final boolean setVariable(final int variableId, final Object variable) {
        // Returns true for any variableId and ignores the value.
        return true;
    }

}

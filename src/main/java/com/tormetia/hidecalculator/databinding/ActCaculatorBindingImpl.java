/*
 * Concrete binding for a layout with expression and input text views, a button RecyclerView, a
 * pass-info text and its close view. None of these has a bound expression, so binding reduces to
 * setting and clearing one dirty bit.
 */
package com.tormetia.hidecalculator.databinding;

import com.tormetia.hidecalculator.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class ActCaculatorBindingImpl extends ActCaculatorBinding {

    public long mDirtyFlags;

    /**
     * Maps seven layout ids to the indices 1 through 7.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.view3, 1);
        sViewsWithIds.put(R.id.tvShowPass, 2);
        sViewsWithIds.put(R.id.viewClosePassInfo, 3);
        sViewsWithIds.put(R.id.rvCaculatorBtns, 4);
        sViewsWithIds.put(R.id.view4, 5);
        sViewsWithIds.put(R.id.tvCaculatorShow, 6);
        sViewsWithIds.put(R.id.lastCalcu, 7);
    }

    public ActCaculatorBindingImpl(Object bindingComponent, View root, TextView tvExpression, RecyclerView rvCaculatorBtns, TextView tvInput, TextView tvPassInfo, View viewClosePassInfo) {
        super(bindingComponent, root, tvExpression, rvCaculatorBtns, tvInput, tvPassInfo, viewClosePassInfo);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Clearing the bit is the entire binding pass, because no view gets a value from here.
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
            // 0x1 is the only flag bit, so invalidating just sets it and asks for a rebind.
            mDirtyFlags = 0x1l;

        }

        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {


        // No fields are observed, so this always returns false.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Accepts any variableId and keeps no value.
        return true;
    }

}

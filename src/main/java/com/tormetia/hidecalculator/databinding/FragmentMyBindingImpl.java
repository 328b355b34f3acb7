/*
 * Binds the RecyclerView layout, which has no variables or observables. The dirty mask only
 * records invalidateAll, and executeBindings clears it without setting any view.
 */
package com.tormetia.hidecalculator.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class FragmentMyBindingImpl extends FragmentMyBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.tormetia.hidecalculator.R.id.rvMy, 1);
    }

    /**
     * Uses the same scheme as the base binding: 0x1 after invalidateAll and 0 after
     * executeBindings.
     */
    public long mDirtyFlags;

    public FragmentMyBindingImpl(Object bindingComponent, View root, RecyclerView recyclerView) {
        super(bindingComponent, root, recyclerView);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        // This is never set false, so setVariable returns true for every id while storing nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is ever registered, so a field change never marks anything dirty.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}

/*
 * A binding with no views and no variables. invalidateAll marks it dirty and asks for a rebind,
 * hasPendingBindings reports that mark, and executeBindings clears the mark without touching any
 * view.
 */
package com.tormetia.hidecalculator.databinding;

import android.util.SparseIntArray;
import android.view.View;

public class FragmentBaseBindingImpl extends FragmentBaseBinding {

    /**
     * The id table is left empty, so no child view ids are registered here.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
    }

    /**
     * A nonzero value means a rebind is pending; only 0x1 is ever set, by invalidateAll, and
     * executeBindings resets it to 0.
     */
    public long mDirtyFlags;

    public FragmentBaseBindingImpl(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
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
        // This starts true and is never cleared, so every variable id is reported as accepted
        // while the value itself is dropped.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}

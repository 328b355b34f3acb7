/*
 * Binding for the home fragment layout with no bound expressions; the three views it holds reach
 * FmHomeBinding through the constructor, and the dirty-flag methods only track a single
 * full-rebind bit.
 */
package com.tormetia.hidecalculator.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.tormetia.hidecalculator.R;

public class FmHomeBindingImpl extends FmHomeBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Pairs the layout's view ids with the slots the mapper reads.
        sViewsWithIds.put(R.id.view2, 3);
        sViewsWithIds.put(R.id.rvFuncs, 7);
        sViewsWithIds.put(R.id.rvAddApps, 8);
    }

    public long mDirtyFlags;

    public FmHomeBindingImpl(@NonNull Object bindingComponent, @NonNull View root, RecyclerView rvAddApps, RecyclerView rvFuncs, View view2) {
        // Passes the two RecyclerViews and view2 through unchanged; the superclass keeps them as
        // public final fields.
        super(bindingComponent, root, rvAddApps, rvFuncs, view2);
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Nothing is bound to data, so a pass only clears the pending bits.
            mDirtyFlags = 0;
        }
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
    public final void invalidateAll() {
        synchronized(this) {
                // Assigns 0x1 as the full-rebind marker; hasPendingBindings reports true until the
                // next executeBindings runs.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so nothing can trigger a rebind this way.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts every variable id without storing the value.
        return true;
    }
}

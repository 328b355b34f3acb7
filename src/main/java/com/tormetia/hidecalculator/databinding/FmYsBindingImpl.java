/*
 * Binding for a fragment layout with no bound expressions. It hands five views to FmYsBinding and
 * tracks only one full-rebind bit, which invalidateAll sets and executeBindings clears.
 */
package com.tormetia.hidecalculator.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.tormetia.hidecalculator.R;

public class FmYsBindingImpl extends FmYsBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Pairs the layout view ids with slots 1 to 12. Three ids are given only as numbers.
        sViewsWithIds.put(R.id.view3, 1);
        sViewsWithIds.put(R.id.viewBackClick, 2);
        sViewsWithIds.put(R.id.imageView4, 3);
        sViewsWithIds.put(R.id.tvAllSelect, 5);
        sViewsWithIds.put(R.id.rvEditingFunc, 9);
        sViewsWithIds.put(R.id.ivYslogo, 10);
        sViewsWithIds.put(R.id.btnImport, 11);
        sViewsWithIds.put(R.id.rvSimida, 12);
    }

    public long mDirtyFlags;

    public FmYsBindingImpl(@NonNull Object bindingComponent, @NonNull View root, TextView btnImport, RecyclerView rvSimida, RecyclerView rvEditingFunc, TextView tvAllSelect, ImageView ivYslogo) {
        // Forwards the import button, both RecyclerViews, the select-all text and the logo image
        // to the superclass unchanged.
        super(bindingComponent, root, btnImport, rvSimida, rvEditingFunc, tvAllSelect, ivYslogo);
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // No view reads a variable, so a pass only resets the bits; after it,
            // hasPendingBindings returns false.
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
                // Sets the single full-rebind bit and asks for the pass that clears it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable slots are registered, so every notice returns false.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any variable id and stores nothing.
        return true;
    }
}

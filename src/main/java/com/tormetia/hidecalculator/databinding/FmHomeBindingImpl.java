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
        // Pairs nine layout view ids with slots 1 to 9. Slot order is part of how the views are
        // indexed.
        sViewsWithIds.put(R.id.top_menu_layout, 1);
        sViewsWithIds.put(R.id.secondary_edit_layout, 2);
        sViewsWithIds.put(R.id.search_layout, 3);
        sViewsWithIds.put(R.id.edit_button, 4);
        sViewsWithIds.put(R.id.jump_edit_button, 5);
        sViewsWithIds.put(R.id.select_button, 6);
        sViewsWithIds.put(R.id.delete_button, 7);
        sViewsWithIds.put(R.id.secondary_recycler_view, 8);
        sViewsWithIds.put(R.id.main_top_menu_layout, 9);
    }

    public long mDirtyFlags;

    public FmHomeBindingImpl(@NonNull Object bindingComponent, @NonNull View root, RecyclerView primaryRecyclerView, RecyclerView secondaryRecyclerView, View contentView) {
        super(bindingComponent, root, primaryRecyclerView, secondaryRecyclerView, contentView);
    }

    @Override
    public final void executeBindings() {
        // No expressions to evaluate. A pass only resets the flags.
        synchronized(this) {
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
                // Marks a full rebind. It stays pending until executeBindings clears it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so changes are never reported as handled.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports every id as set though none is declared.
        return true;
    }
}

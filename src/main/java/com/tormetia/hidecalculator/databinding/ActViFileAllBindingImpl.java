/*
 * Binding for the file-list layout with no bound expressions; invalidateAll sets one bit and
 * requests a rebind, and executeBindings clears that bit without touching any view.
 */
package com.tormetia.hidecalculator.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.tormetia.hidecalculator.R;

public class ActViFileAllBindingImpl extends ActViFileAllBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Pairs the rvFiles id with slot 1.
        sViewsWithIds.put(R.id.rvFiles, 1);
    }

    public long mDirtyFlags;

    public ActViFileAllBindingImpl(@NonNull Object bindingComponent, @NonNull View root, RecyclerView recyclerView) {
        super(bindingComponent, root, recyclerView);
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Clearing the bits is the whole pass, because no expression reads view-model data.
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
                // Assigns 0x1 as the full-rebind marker; hasPendingBindings reports it until the
                // next executeBindings runs.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no registered observables, a change notice never schedules a rebind.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts every variable id, returning true without storing anything.
        return true;
    }
}

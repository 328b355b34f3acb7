/*
 * Binding for the base activity layout with no bound expressions; it tracks only one full-rebind
 * bit, which invalidateAll sets and executeBindings clears.
 */
package com.tormetia.hidecalculator.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tormetia.hidecalculator.R;

public class ActivityBaseBindingImpl extends ActivityBaseBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        // Static table pairing two layout view ids with int values; it is built once when the
        // class loads.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_state_bar_height, 3);
        sViewsWithIds.put(R.id.fl_container, 5);
    }

    public long mDirtyFlags;

    public ActivityBaseBindingImpl(@NonNull Object bindingComponent, @NonNull View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // No view reads a variable, so a pass only resets the bits.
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
                // Sets the full-rebind bit; hasPendingBindings returns true until the pass that
                // requestRebind schedules has run.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable slots exist, so change notices are always declined.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports any id as set without keeping the value.
        return true;
    }
}

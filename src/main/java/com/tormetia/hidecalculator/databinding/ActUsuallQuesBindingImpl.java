/*
 * Binding for the questions layout, which has no bound expressions; its lifecycle methods only set
 * or clear the single full-rebind bit in mDirtyFlags.
 */
package com.tormetia.hidecalculator.databinding;

import com.tormetia.hidecalculator.R;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class ActUsuallQuesBindingImpl extends ActUsuallQuesBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        // Static table pairing four layout view ids with int values; it is filled once when the
        // class loads.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view3, 1);
        sViewsWithIds.put(R.id.viewBackClick, 2);
        sViewsWithIds.put(R.id.imageView4, 3);
        sViewsWithIds.put(R.id.rvQues, 4);
    }

    public long mDirtyFlags;

    public ActUsuallQuesBindingImpl(@NonNull Object bindingComponent, @NonNull View root, RecyclerView recyclerView, View secondaryView) {
        super(bindingComponent, root, recyclerView, secondaryView);
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so a pass only clears the pending bits; after that,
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
                // Sets the only flag used here; requestRebind schedules the pass that clears it
                // again.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable slots exist, so every change notice is declined.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports any variable id as set without keeping the value.
        return true;
    }
}

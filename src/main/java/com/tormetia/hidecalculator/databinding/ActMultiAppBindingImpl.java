/*
 * Concrete binding for the instance grid screen with no variables or observed fields.
 * invalidateAll sets 0x1 and requests a rebind, and executeBindings just clears it back to zero
 * under the lock.
 */
package com.tormetia.hidecalculator.databinding;

import com.tormetia.hidecalculator.R;
import android.util.SparseIntArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ActMultiAppBindingImpl extends ActMultiAppBinding  {

    // view ids mapped to their binding indexes
    public static final SparseIntArray sViewsWithIds
            = new SparseIntArray();
    static {
        // Five layout ids mapped to indexes 1 to 5, with rvMultiApps at 5 and viewBackClick at 2.
        sViewsWithIds.put(R.id.view3, 1);
        sViewsWithIds.put(R.id.viewBackClick, 2);
        sViewsWithIds.put(R.id.imageView4, 3);
        sViewsWithIds.put(R.id.textView11, 4);
        sViewsWithIds.put(R.id.rvMultiApps, 5);
    }

    public ActMultiAppBindingImpl(Object bindingComponent, View root, RecyclerView rvMultiApps, View viewBackClick) {
        super(bindingComponent, root, rvMultiApps, viewBackClick);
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
        // Always returns true, whatever id or value arrives, and stores nothing.
        return true;
    }


    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local field is observed here, so the answer is false for every slot.
        return false;
    }

    @Override
    public final void executeBindings() {
        // No view is written. The pass only returns the flags to zero.
        synchronized(this) {
            this.mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags;
}

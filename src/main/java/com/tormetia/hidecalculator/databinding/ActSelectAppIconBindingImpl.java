/*
 * Concrete binding for the app-icon selection screen with no variables or observed fields. Its
 * dirty state is the single bit 0x1: invalidateAll sets it and requests a rebind,
 * hasPendingBindings reads it under the lock, and executeBindings clears it with no view update.
 */
package com.tormetia.hidecalculator.databinding;

import com.tormetia.hidecalculator.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public class ActSelectAppIconBindingImpl extends ActSelectAppIconBinding  {

    // view ids mapped to their binding indexes
    public static final SparseIntArray sViewsWithIds
            = new SparseIntArray();
    static {
        // Seven layout ids mapped to indexes 1 to 7, with rvAppIcons at 5, tvStart at 6 and
        // gifImageView at 7.
        sViewsWithIds.put(R.id.textView13, 1);
        sViewsWithIds.put(R.id.textView16, 2);
        sViewsWithIds.put(R.id.tvtips, 3);
        sViewsWithIds.put(R.id.tvtitle, 4);
        sViewsWithIds.put(R.id.rvAppIcons, 5);
        sViewsWithIds.put(R.id.tvStart, 6);
        sViewsWithIds.put(R.id.gifImageView, 7);
    }

    /**
     * Hands five views to the parent: the main layout, an image, the icon list and two texts.
     */
    public ActSelectAppIconBindingImpl(Object bindingComponent, View root, ConstraintLayout clMainView,
            ImageView gifImageView, RecyclerView rvAppIcons, TextView tvStart, TextView tvTips) {
        super(bindingComponent, root, clMainView, gifImageView, rvAppIcons, tvStart, tvTips);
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
        // Accepts any id and value by returning true, and stores nothing.
        return true;
    }


    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No slot is observed, so every notification returns false.
        return false;
    }

    @Override
    public final void executeBindings() {
        // Only resets the flags under the lock.
        synchronized(this) {
            this.mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags;
}

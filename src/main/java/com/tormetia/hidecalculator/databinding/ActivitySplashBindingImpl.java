/*
 * Binding for the splash layout with no bound expressions; its dirty-flag methods only set, report
 * and clear one full-rebind bit.
 */
package com.tormetia.hidecalculator.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;

import com.tormetia.hidecalculator.R;

public class ActivitySplashBindingImpl extends ActivitySplashBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        // Static table pairing five layout view ids with int values, filled once at class load.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivCalculator, 1);
        sViewsWithIds.put(R.id.view3, 2);
        sViewsWithIds.put(R.id.ivAppIcon, 4);
        sViewsWithIds.put(R.id.tvAppName, 5);
        sViewsWithIds.put(R.id.groupSplash, 6);
    }

    public long mDirtyFlags;

    public ActivitySplashBindingImpl(@NonNull Object bindingComponent, @NonNull View root, Group group, ImageView imageView) {
        // Forwards the group and image view to the superclass, which stores them as groupSplash
        // and ivCalculator.
        super(bindingComponent, root, group, imageView);
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // A pass only clears the bits, because no view depends on a variable.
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
                // Marks a full rebind and requests the pass that clears the mark.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, every notice returns false and schedules nothing.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any variable id and stores nothing.
        return true;
    }
}

/*
 * Concrete binding for a layout with image and video tabs, their click views and indicator lines,
 * and a ViewPager2. It has no bound expressions, so binding just clears a single dirty bit.
 */
package com.tormetia.hidecalculator.databinding;

import com.tormetia.hidecalculator.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

public class ActImageVideoFileBindingImpl extends ActImageVideoFileBinding {

    public long mDirtyFlags;

    /**
     * Maps eight ids to the indices 1 through 8, with the pager last.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.viewImageClick, 1);
        sViewsWithIds.put(R.id.viewVideoClick, 2);
        sViewsWithIds.put(R.id.view2, 3);
        sViewsWithIds.put(R.id.textView9, 4);
        sViewsWithIds.put(R.id.textView8, 5);
        sViewsWithIds.put(R.id.viewLeftLine, 6);
        sViewsWithIds.put(R.id.viewRightLine, 7);
        sViewsWithIds.put(R.id.viewPager, 8);
    }

    public ActImageVideoFileBindingImpl(Object obj, View root, TextView tvImage, TextView tvVideo, View viewImageClick, View indicatorImage, ViewPager2 viewPager, View indicatorVideo, View viewVideoClick) {
        // Passes the nine views straight to the base class in the same order.
        super(obj, root, tvImage, tvVideo, viewImageClick, indicatorImage, viewPager, indicatorVideo, viewVideoClick);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Clears the flag; there are no view values to write.
            mDirtyFlags = 0;

        }

    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return (mDirtyFlags != 0);
        }

    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Sets the one flag bit and schedules a rebind.
            mDirtyFlags = 0x1l;

        }

        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {


        // Nothing is observed, so this is always false.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Returns true for every variableId and ignores the value.
        return true;
    }

}

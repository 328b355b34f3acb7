/*
 * Concrete binding for the zoomable image layout. It has no bound expressions, so each method only
 * sets, reads or clears a single dirty bit.
 */
package com.tormetia.hidecalculator.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.tormetia.hidecalculator.R;
import com.tormetia.hidecalculator.widget.ZoomImageView;

public class ActBigImageviewBindingImpl extends ActBigImageviewBinding {

    public long mDirtyFlags;

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.viewBackClick, 1);
        sViewsWithIds.put(R.id.imageView4, 2);
        sViewsWithIds.put(R.id.ivBigImage, 3);
    }

    public ActBigImageviewBindingImpl(Object obj, View view, ZoomImageView zoomImageView, View view2) {
        super(obj, view, zoomImageView, view2);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Only clears the flag, because there is no value to copy into views.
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
            // Marks everything dirty with the single bit 0x1 and then schedules a rebind.
            mDirtyFlags = 0x1l;

        }

        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {


        // Nothing is observed, so changes are never reported.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Returns true for every variableId and stores nothing.
        return true;
    }

}

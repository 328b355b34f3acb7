/*
 * Concrete binding for the camouflage layout. It maps fourteen view ids but binds no expressions,
 * so executeBindings only clears the dirty flag and invalidateAll only sets it and asks for a
 * rebind.
 */
package com.tormetia.hidecalculator.databinding;

import com.tormetia.hidecalculator.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

public class ActCamouflageOfAppBindingImpl extends ActCamouflageOfAppBinding {

    public long mDirtyFlags;

    /**
     * Maps fourteen ids to the indices 1 through 14. tvPick, the one text view the base class
     * keeps, sits at 8.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.view3, 1);
        sViewsWithIds.put(R.id.viewBackClick, 2);
        sViewsWithIds.put(R.id.imageView4, 3);
        sViewsWithIds.put(R.id.textView19, 4);
        sViewsWithIds.put(R.id.viewTopBg, 5);
        sViewsWithIds.put(R.id.ivAppIcon, 6);
        sViewsWithIds.put(R.id.textView22, 7);
        sViewsWithIds.put(R.id.tvPick, 8);
        sViewsWithIds.put(R.id.textView17, 9);
        sViewsWithIds.put(R.id.ivBefore, 10);
        sViewsWithIds.put(R.id.tvBeforeSet, 11);
        sViewsWithIds.put(R.id.tvTips, 12);
        sViewsWithIds.put(R.id.imageView10, 13);
        sViewsWithIds.put(R.id.tvAfterSet, 14);
    }

    public ActCamouflageOfAppBindingImpl(Object obj, View view, TextView textView, View view2) {
        super(obj, view, textView, view2);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Clears the pending bit; no view value is written.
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
            // 0x1 is the only flag bit in use, so invalidating just sets it.
            mDirtyFlags = 0x1l;

        }

        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {


        // No observed fields exist, so nothing here ever triggers a rebind.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Accepts any variableId and keeps no value.
        return true;
    }

}

package com.tormetia.hidecalculator.databinding;

import com.tormetia.hidecalculator.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

/**
 * No bound variables. The dirty bit only tracks invalidateAll until the next executeBindings.
 */
public class ActImageVideoFileBindingImpl extends ActImageVideoFileBinding {

    public long mDirtyFlags;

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

    public ActImageVideoFileBindingImpl(Object obj, View view, TextView textView, TextView textView2, View view2, View view3, ViewPager2 pager2, View view4, View view5) {
        super(obj, view, textView, textView2, view2, view3, pager2, view4, view5);
    }

    @Override
    public final void executeBindings() {
        // Cleared under the lock shared with hasPendingBindings and invalidateAll.
        synchronized (this) {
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
            // 0x1 is the only bit in use, and it is set before requesting a rebind.
            mDirtyFlags = 0x1l;

        }

        requestRebind();
    }

    /**
     * No observed fields, so this always returns false.
     */
    @Override
    public final boolean onFieldChange(int index, Object obj, int i1) {


        return false;
    }

    /**
     * Every variable id is accepted and its value dropped.
     */
    @Override
    public final boolean setVariable(int variable, Object obj) {
        return true;
    }

}

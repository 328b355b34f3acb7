package com.tormetia.hidecalculator.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * No bound variables. The binding offers the root layout and does no per-pass work beyond
 * resetting its flag.
 */
public class ActLogin2BindingImpl extends ActLogin2Binding {

    public long mDirtyFlags;

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(2131231520, 1);
        sViewsWithIds.put(2131231350, 2);
        sViewsWithIds.put(2131231348, 3);
        sViewsWithIds.put(2131230951, 4);
        sViewsWithIds.put(2131231488, 5);
        sViewsWithIds.put(2131230950, 6);
        sViewsWithIds.put(2131231489, 7);
        sViewsWithIds.put(2131231461, 8);
        sViewsWithIds.put(2131231016, 9);
        sViewsWithIds.put(2131231015, 10);
        sViewsWithIds.put(2131230868, 11);
        sViewsWithIds.put(2131231351, 12);
        sViewsWithIds.put(2131231538, 13);
        sViewsWithIds.put(2131231539, 14);
        sViewsWithIds.put(2131231528, 15);
        sViewsWithIds.put(2131230851, 16);
        sViewsWithIds.put(2131231020, 17);
        sViewsWithIds.put(2131231463, 18);
        sViewsWithIds.put(2131231490, 19);
        sViewsWithIds.put(2131231491, 20);
        sViewsWithIds.put(2131231038, 21);
        sViewsWithIds.put(2131231003, 22);
        sViewsWithIds.put(2131231421, 23);
        sViewsWithIds.put(2131231428, 24);
        sViewsWithIds.put(2131231540, 25);
        sViewsWithIds.put(2131231530, 26);
        sViewsWithIds.put(2131230983, 27);
        sViewsWithIds.put(2131230982, 28);
    }

    public ActLogin2BindingImpl(Object obj, View view, ConstraintLayout constraintLayout) {
        super(obj, view, constraintLayout);
    }

    @Override
    public final void executeBindings() {
        // Cleared under the lock that hasPendingBindings reads with, so a pending pass is never
        // reported after it ran.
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
            // 0x1 is the only dirty bit. It is set before requestRebind so the scheduled pass
            // finds it.
            mDirtyFlags = 0x1l;

        }

        requestRebind();
    }

    /**
     * No observed fields exist, so no change is handled.
     */
    @Override
    public final boolean onFieldChange(int index, Object obj, int i1) {


        return false;
    }

    /**
     * Returns true for any variable id and keeps nothing.
     */
    @Override
    public final boolean setVariable(int variable, Object obj) {
        return true;
    }

}

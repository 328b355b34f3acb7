/*
 * Concrete binding for the app-adding screen that carries no variables and observes nothing. Its
 * dirty state is the single bit 0x1: invalidateAll sets it and requests a rebind,
 * hasPendingBindings reports it, and executeBindings only zeroes it.
 */
package com.tormetia.hidecalculator.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tormetia.hidecalculator.R;
import com.tormetia.hidecalculator.widget.sideix.BubbleScroller;
import com.github.nukc.stateview.StateView;

public class ActMultiAppAddBindingImpl extends ActMultiAppAddBinding  {

    // view ids mapped to their binding indexes
    public static final SparseIntArray sViewsWithIds
            = new SparseIntArray();
    static {
        // Five layout ids mapped to binding indexes 1 to 5, with the recycler list at 1.
        sViewsWithIds.put(R.id.rvMultiAddApps, 1);
        sViewsWithIds.put(R.id.stateView, 2);
        sViewsWithIds.put(R.id.bubbleScroller, 3);
        sViewsWithIds.put(R.id.viewBgBtm, 4);
        sViewsWithIds.put(R.id.tvAddMulApps, 5);
    }

    public ActMultiAppAddBindingImpl(Object bindingComponent, View root, BubbleScroller scroller,
            RecyclerView recyclerView, StateView stateView, TextView tvAddMulApps) {
        super(bindingComponent, root, scroller, recyclerView, stateView, tvAddMulApps);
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
        // Any variable id and value is reported as set, but nothing is kept.
        return true;
    }


    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no registered fields to react to, so every notification returns false.
        return false;
    }

    @Override
    public final void executeBindings() {
        // Resetting the flags is the whole pass, done under the lock so hasPendingBindings sees
        // zero afterwards.
        synchronized(this) {
            this.mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags;
}

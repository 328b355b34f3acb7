/*
 * Concrete binding for the password-change screen. It has no variables and no observed fields, so
 * all its state is the dirty bit. invalidateAll sets 0x1 and requests a rebind, hasPendingBindings
 * returns true while any bit is set, and executeBindings clears the bits without touching a view.
 */
package com.tormetia.hidecalculator.databinding;

import com.tormetia.hidecalculator.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class ActPasswordChangeBindingImpl extends ActPasswordChangeBinding  {

    // view ids mapped to their binding indexes
    public static final SparseIntArray sViewsWithIds
            = new SparseIntArray();
    static {
        // Eleven layout ids mapped to indexes 1 to 11, in order from viewBackClick at 1 to
        // rvKeyboard at 11.
        sViewsWithIds.put(R.id.viewBackClick, 1);
        sViewsWithIds.put(R.id.imageView4, 2);
        sViewsWithIds.put(R.id.textView19, 3);
        sViewsWithIds.put(R.id.imageView12, 4);
        sViewsWithIds.put(R.id.textView20, 5);
        sViewsWithIds.put(R.id.textView18, 6);
        sViewsWithIds.put(R.id.tv1, 7);
        sViewsWithIds.put(R.id.tv2, 8);
        sViewsWithIds.put(R.id.tv3, 9);
        sViewsWithIds.put(R.id.tv4, 10);
        sViewsWithIds.put(R.id.rvKeyboard, 11);
    }

    /**
     * Seven views are passed straight up: the keyboard list, a title, four digit texts and the
     * back view.
     */
    public ActPasswordChangeBindingImpl(Object bindingComponent, View root, RecyclerView rvKeyboard,
            TextView tvTitle, TextView tv1, TextView tv2, TextView tv3, TextView tv4,
            View viewBackClick) {
        super(bindingComponent, root, rvKeyboard, tvTitle, tv1, tv2, tv3, tv4, viewBackClick);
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
        // Returns true for any id and value and keeps none of them.
        return true;
    }


    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered, so a field notification never marks work and always returns
        // false.
        return false;
    }

    @Override
    public final void executeBindings() {
        // Only zeroes the flags. The lock pairs it with invalidateAll and hasPendingBindings.
        synchronized(this) {
            this.mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags;
}

package com.tormetia.hidecalculator.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Has no variables or observed fields, so binding only clears the dirty flag. Indexes 6 to 11
 * share their ids with the password change table; the mapping is still per class.
 */
public class ActPasswordSetBindingImpl extends ActPasswordSetBinding  {

    // view ids mapped to their binding indexes
    public static final SparseIntArray sViewsWithIds
            = new SparseIntArray();
    static {
        sViewsWithIds.put(2131231335, 1);
        sViewsWithIds.put(2131231019, 2);
        sViewsWithIds.put(2131231333, 3);
        sViewsWithIds.put(2131231336, 4);
        sViewsWithIds.put(2131231475, 5);
        sViewsWithIds.put(2131231338, 6);
        sViewsWithIds.put(2131231391, 7);
        sViewsWithIds.put(2131231392, 8);
        sViewsWithIds.put(2131231393, 9);
        sViewsWithIds.put(2131231394, 10);
        sViewsWithIds.put(2131231225, 11);
    }

    public ActPasswordSetBindingImpl(Object bindingComponent, View root, RecyclerView recyclerView,
            TextView firstText, TextView secondText, TextView thirdText, TextView fourthText, TextView fifthText,
            TextView sixthText) {
        super(bindingComponent, root, recyclerView, firstText, secondText, thirdText, fourthText, fifthText, sixthText);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit used. hasPendingBindings stays true until executeBindings
                // clears it.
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
        // Returns true for any id without storing the value.
        return true;
    }


    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are registered, so no change is ever reported here.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags;
}

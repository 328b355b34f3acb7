/*
 * Concrete binding for the password tip screen that binds no data. invalidateAll sets 0x1 and
 * requests a rebind, hasPendingBindings reports any nonzero flags under the lock, and
 * executeBindings sets them back to zero without updating views.
 */
package com.tormetia.hidecalculator.databinding;

import com.tormetia.hidecalculator.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

public class ActPasswordSetTipBindingImpl extends ActPasswordSetTipBinding  {

    // view ids mapped to their binding indexes
    public static final SparseIntArray sViewsWithIds
            = new SparseIntArray();
    static {
        // Twelve layout ids mapped to indexes 1 to 12. The before and after texts sit at 7 and 10,
        // and the cancel and change texts at 11 and 12.
        sViewsWithIds.put(R.id.view3, 1);
        sViewsWithIds.put(R.id.viewBackClick, 2);
        sViewsWithIds.put(R.id.imageView4, 3);
        sViewsWithIds.put(R.id.textView19, 4);
        sViewsWithIds.put(R.id.textView17, 5);
        sViewsWithIds.put(R.id.ivBefore, 6);
        sViewsWithIds.put(R.id.tvBeforeSet, 7);
        sViewsWithIds.put(R.id.tvTips, 8);
        sViewsWithIds.put(R.id.imageView10, 9);
        sViewsWithIds.put(R.id.tvAfterSet, 10);
        sViewsWithIds.put(R.id.tvCacelPass, 11);
        sViewsWithIds.put(R.id.tvChangePass, 12);
    }

    /**
     * Six views are passed to the parent: four tip and action texts, a description text and the
     * back view.
     */
    public ActPasswordSetTipBindingImpl(Object bindingComponent, View root, TextView tvAfterSetTip, TextView tvBeforeSetTip,
            TextView tvCacelPass, TextView tvChangePass, TextView tvSetTipDesc, View viewBackClick) {
        super(bindingComponent, root, tvAfterSetTip, tvBeforeSetTip, tvCacelPass, tvChangePass, tvSetTipDesc, viewBackClick);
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
        // Returns true for any id and any value without keeping it.
        return true;
    }


    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no registered fields, so no change is ever recorded and false is returned.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Clearing the flags is all the pass does, done under the lock shared with the other
            // flag methods.
            this.mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags;
}

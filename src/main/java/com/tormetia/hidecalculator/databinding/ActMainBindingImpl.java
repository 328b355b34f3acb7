/*
 * Concrete main-screen binding with no variables and no observed fields, so a binding pass only
 * clears the dirty bit. invalidateAll sets the single bit 0x1 and requests a rebind.
 * hasPendingBindings reports true until executeBindings resets the flags to zero.
 */
package com.tormetia.hidecalculator.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.Group;
import androidx.viewpager2.widget.ViewPager2;

import com.tormetia.hidecalculator.R;
import com.tormetia.hidecalculator.widget.BottomTabView;

public class ActMainBindingImpl extends ActMainBinding  {

    // view ids mapped to their binding indexes
    public static final SparseIntArray sViewsWithIds
            = new SparseIntArray();
    static {
        // Five layout ids mapped to indexes 1 to 5.
        sViewsWithIds.put(R.id.vpContainer, 1);
        sViewsWithIds.put(R.id.btm_tab_view, 2);
        sViewsWithIds.put(R.id.viewCover, 3);
        sViewsWithIds.put(R.id.ivCoverGuide, 4);
        sViewsWithIds.put(R.id.groupGuideView, 5);
    }

    public ActMainBindingImpl(Object bindingComponent, View root, BottomTabView tabView, Group tabGroup,
            ImageView iconView, ViewPager2 viewPager) {
        super(bindingComponent, root, tabView, tabGroup, iconView, viewPager);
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
        // Returns true for any id and any value, including null, without storing anything.
        return true;
    }


    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No slot is registered in this class, so there is nothing to mark and the result is
        // always false.
        return false;
    }

    @Override
    public final void executeBindings() {
        // Clears the flags under the same lock that invalidateAll and hasPendingBindings use. No
        // view is updated.
        synchronized(this) {
            this.mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags;
}

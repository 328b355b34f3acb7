/*
 * Concrete binding for a login layout that maps twenty-eight view ids, among them phone and code
 * inputs, a checkbox, several click areas and two groups. It keeps only the root layout and binds
 * no expressions, so its methods only set, test or clear one dirty bit.
 */
package com.tormetia.hidecalculator.databinding;

import com.tormetia.hidecalculator.R;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public class ActLogin2BindingImpl extends ActLogin2Binding {

    public long mDirtyFlags;

    /**
     * Maps twenty-eight ids to the indices 1 through 28. None of them becomes a field of this
     * class.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.viewTogBg, 1);
        sViewsWithIds.put(R.id.textView30, 2);
        sViewsWithIds.put(R.id.textView29, 3);
        sViewsWithIds.put(R.id.et_login_phone, 4);
        sViewsWithIds.put(R.id.view10, 5);
        sViewsWithIds.put(R.id.et_login_identify_code, 6);
        sViewsWithIds.put(R.id.view11, 7);
        sViewsWithIds.put(R.id.tv_getcode, 8);
        sViewsWithIds.put(R.id.imageView61, 9);
        sViewsWithIds.put(R.id.imageView55, 10);
        sViewsWithIds.put(R.id.checkBox, 11);
        sViewsWithIds.put(R.id.textView31, 12);
        sViewsWithIds.put(R.id.view_user_agreement_click, 13);
        sViewsWithIds.put(R.id.view_user_privacy_policy_click, 14);
        sViewsWithIds.put(R.id.view_login_click, 15);
        sViewsWithIds.put(R.id.btn_login, 16);
        sViewsWithIds.put(R.id.image_wechat, 17);
        sViewsWithIds.put(R.id.tv_other_login, 18);
        sViewsWithIds.put(R.id.view12, 19);
        sViewsWithIds.put(R.id.view13, 20);
        sViewsWithIds.put(R.id.ivLeftBtnIcon, 21);
        sViewsWithIds.put(R.id.imageView11, 22);
        sViewsWithIds.put(R.id.tvLeftBtmText, 23);
        sViewsWithIds.put(R.id.tvRightBtmText, 24);
        sViewsWithIds.put(R.id.view_wechat_login_click, 25);
        sViewsWithIds.put(R.id.view_phone_login_click, 26);
        sViewsWithIds.put(R.id.group_wechat, 27);
        sViewsWithIds.put(R.id.group_normal, 28);
    }

    public ActLogin2BindingImpl(Object obj, View view, ConstraintLayout constraintLayout) {
        // Only the root ConstraintLayout reaches the base class, and the base class stores it as
        // rootLayout.
        super(obj, view, constraintLayout);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // The binding pass has nothing to write into views, so it only clears the flag, which
            // makes hasPendingBindings return false.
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
            // Bit 0x1 is the only flag used here. Setting it marks the binding dirty until the
            // next executeBindings.
            mDirtyFlags = 0x1l;

        }

        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {


        // No fields are registered for observation, so this always returns false and never marks
        // anything dirty.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Returns true for any variableId without storing the value.
        return true;
    }

}

/*
 * Binds the login screen's three observable view-model fields, an agreement Boolean and account
 * and password strings, to a check box and two edit texts. Each change source sets one bit in
 * mDirtyFlags under the object's lock: 0x1 agreed, 0x2 password, 0x4 account, 0x8 a new view model
 * and 0x10 a full invalidate. requestRebind leads to executeBindings, which takes and clears the
 * bits in one locked step. It then reads and pushes only the fields whose own bit, or 0x8 or 0x10,
 * is set. The view listeners are attached only on a pass that carries 0x10.
 */
package com.tormetia.hidecalculator.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.tormetia.hidecalculator.R;
import com.tormetia.hidecalculator.vm.LoginActVM;

import unnamed.ChangeListener;

public class ActLoginBindingImpl extends ActLoginBinding  {

    // view ids mapped to their binding indexes
    public static final SparseIntArray sViewsWithIds
            = new SparseIntArray();
    static {
        // Keys are layout view ids and values are binding indexes. There are 24 entries, with
        // indexes running from 4 to 27 without gaps.
        sViewsWithIds.put(R.id.viewTogBg, 4);
        sViewsWithIds.put(R.id.textView30, 5);
        sViewsWithIds.put(R.id.textView29, 6);
        sViewsWithIds.put(R.id.view10, 7);
        sViewsWithIds.put(R.id.view11, 8);
        sViewsWithIds.put(R.id.tv_getcode, 9);
        sViewsWithIds.put(R.id.imageView61, 10);
        sViewsWithIds.put(R.id.imageView55, 11);
        sViewsWithIds.put(R.id.textView31, 12);
        sViewsWithIds.put(R.id.view_login_click, 13);
        sViewsWithIds.put(R.id.btn_login, 14);
        sViewsWithIds.put(R.id.image_wechat, 15);
        sViewsWithIds.put(R.id.tv_other_login, 16);
        sViewsWithIds.put(R.id.view12, 17);
        sViewsWithIds.put(R.id.view13, 18);
        sViewsWithIds.put(R.id.ivLeftBtnIcon, 19);
        sViewsWithIds.put(R.id.imageView11, 20);
        sViewsWithIds.put(R.id.tvLeftBtmText, 21);
        sViewsWithIds.put(R.id.tvRightBtmText, 22);
        sViewsWithIds.put(R.id.view_wechat_login_click, 23);
        sViewsWithIds.put(R.id.view_phone_login_click, 24);
        sViewsWithIds.put(R.id.group_wechat, 25);
        sViewsWithIds.put(R.id.group_normal, 26);
        sViewsWithIds.put(R.id.groupOtherLogin, 27);
    }
    // inverse binding listeners for the check box and the two edit texts
    public ChangeListener agreedChangedListener = new ChangeListener(this, 0);
    /**
     * Each listener is built with this binding and an index: 0 for agreed, 1 for password and 2
     * for account. This is the same order as the registration slots used in executeBindings.
     */
    public ChangeListener passwordChangedListener = new ChangeListener(this, 1);
    public ChangeListener accountChangedListener = new ChangeListener(this, 2);

    /**
     * Only hands the views to the parent and sets no flag, so nothing is bound until invalidateAll
     * or setViewModel marks work.
     */
    public ActLoginBindingImpl(Object bindingComponent, View root, TextView loginButton, CheckBox agreeCheck,
            ConstraintLayout contentLayout, EditText passwordEdit, EditText accountEdit, ImageView iconView,
            TextView firstText, TextView secondText, TextView thirdText, TextView fourthText, View divider) {
        super(bindingComponent, root, loginButton, agreeCheck, contentLayout, passwordEdit, accountEdit, iconView,
                firstText, secondText, thirdText, fourthText, divider);
    }

    @Override
    public final void invalidateAll() {
        // This assigns 0x10 instead of ORing it, which drops any finer pending bits. Nothing is
        // lost, because 0x10 is inside every mask executeBindings tests: 0x19, 0x1a, 0x1c and 0x10
        // itself.
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Reads under the same lock the writers use. Any nonzero value counts as pending, for
        // example only 0x4 after an account edit.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        // Only variable id 1 is accepted, and it is routed to setViewModel. Any other id returns
        // false and changes nothing. A value of the wrong type for id 1 fails the cast with a
        // ClassCastException.
        boolean variableSet = true;
        if (1 == variableId) {
            setViewModel((LoginActVM) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setViewModel(LoginActVM ViewModel) {
        // The field is written before the lock is taken. 0x8 is then ORed in, so bits already
        // pending are kept. notifyPropertyChanged(1) reports the same id that setVariable accepts.
        // The rebind that follows reads all three fields, because 0x8 is in each of the 0x19, 0x1a
        // and 0x1c masks.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 is agreed, 1 is password and 2
        // is account. Only fieldId 0 marks a slot dirty and returns true. Any other fieldId, or an
        // unknown slot, returns false and sets nothing.
        switch (localFieldId) {
            case 0 :
                return onFirstFieldChanged(fieldId);
            case 1 :
                return onSecondFieldChanged(fieldId);
            case 2 :
                if (fieldId == 0) {
                    synchronized(this) {
                            mDirtyFlags |= 0x4L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }
    /**
     * Handles slot 0 (agreed) by setting 0x1. The 0x19 mask in executeBindings then re-reads
     * agreed and re-checks the box.
     */
    public final boolean onFirstFieldChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Handles slot 1 (password) by setting 0x2. The 0x1a mask picks this up, so only the password
     * text is re-read and set again.
     */
    public final boolean onSecondFieldChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags in one locked step means a change that arrives during
        // this pass sets a bit for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // The view model is read once into a local, so every branch uses the same instance. With a
        // null view model, every field stays null: the box is unchecked and both texts are set to
        // null.
        LoginActVM viewModel = mViewModel;
        String viewModelPasswordGet = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxAgreedGet = false;
        Boolean viewModelAgreedGet = null;
        String viewModelAccountGet = null;
        ObservableField<Boolean> viewModelAgreed = null;
        ObservableField<String> viewModelPassword = null;
        ObservableField<String> viewModelAccount = null;

        // 0x1f is the union of all five bits, and each inner mask adds 0x8 and 0x10 to one field's
        // own bit. Example: an account edit sets only 0x4. Then 0x19 and 0x1a give zero and 0x1c
        // does not, so only account is read and re-registered.
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {

                if (viewModel != null) {
                    // read viewModel.agreed
                    viewModelAgreed = viewModel.agreed;
                }
                // Points slot 0 at the current agreed field, which may be null, so onFieldChange
                // slot 0 follows the view model now in use.
                updateRegistration(0, viewModelAgreed);

                // The safeUnbox call after this block turns a null Boolean into false. That null
                // can come from a null view model, a null field or an unset value. The box is then
                // unchecked instead of failing on unboxing.
                if (viewModelAgreed != null) {
                    // read viewModel.agreed.get()
                    viewModelAgreedGet = viewModelAgreed.get();
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.agreed.get())
                androidxDatabindingViewDataBindingSafeUnboxAgreedGet = ViewDataBinding.safeUnbox(viewModelAgreedGet);
            }
            // Runs for 0x2, 0x8 or 0x10, following the same read-and-register pattern for the
            // password field in slot 1.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.password
                        viewModelPassword = viewModel.password;
                    }
                    updateRegistration(1, viewModelPassword);

                    if (viewModelPassword != null) {
                        // read viewModel.password.get()
                        viewModelPasswordGet = viewModelPassword.get();
                    }
            }
            // Runs for 0x4, 0x8 or 0x10, following the same pattern for the account field in slot
            // 2.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.account
                        viewModelAccount = viewModel.account;
                    }
                    updateRegistration(2, viewModelAccount);

                    if (viewModelAccount != null) {
                        // read viewModel.account.get()
                        viewModelAccountGet = viewModelAccount.get();
                    }
            }
        }
        // Views are written only after all the reads. For example, dirty 0x2 skips this step and
        // leaves the box untouched.
        if ((dirtyFlags & 0x19L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.agreeCheck, androidxDatabindingViewDataBindingSafeUnboxAgreedGet);
        }
        // Only a full invalidate (0x10) attaches the check listener and the two text watchers.
        // setViewModel's 0x8 does not, so the listeners stay as they are after a view model swap.
        // The null arguments leave the plain checked callback and the before, on and after text
        // callbacks empty.
        if ((dirtyFlags & 0x10L) != 0) {
            CompoundButtonBindingAdapter.setListeners(this.agreeCheck, null, agreedChangedListener);
            TextViewBindingAdapter.setTextWatcher(this.passwordEdit, null, null, null, passwordChangedListener);
            TextViewBindingAdapter.setTextWatcher(this.accountEdit, null, null, null, accountChangedListener);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // TextViewBindingAdapter.setText leaves the view alone when the contents already
            // match, for example a value just typed into the box.
            TextViewBindingAdapter.setText(this.passwordEdit, viewModelPasswordGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // Gets the same content check as the password box, using the account value read under
            // mask 0x1c.
            TextViewBindingAdapter.setText(this.accountEdit, viewModelAccountGet);
        }
    }
    // dirty flag
    public long mDirtyFlags;
}

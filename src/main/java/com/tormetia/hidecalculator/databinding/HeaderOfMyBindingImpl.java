/*
 * Keeps the header's text views in step with four ObservableField<String> texts of a FrmMyVM.
 * setVm and invalidateAll set a bit in mDirtyFlags and request a rebind, and onFieldChange sets a
 * bit and returns true. executeBindings takes and clears the mask under the lock, re-reads and
 * re-registers only the fields whose bits are set, then pushes those values into tvFirst,
 * tvSecond, tvThird and tvFifth. Bits 4 (vm) and 5 (invalidate all) are part of every field mask,
 * so a new view model or a full invalidate refreshes all four.
 */
package com.tormetia.hidecalculator.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.tormetia.hidecalculator.vm.FrmMyVM;

public class HeaderOfMyBindingImpl extends HeaderOfMyBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.tormetia.hidecalculator.R.id.viewLoginClick, 5);
        sViewsWithIds.put(com.tormetia.hidecalculator.R.id.ivIcon, 6);
        sViewsWithIds.put(com.tormetia.hidecalculator.R.id.viewOpenVipOrCenter, 7);
        sViewsWithIds.put(com.tormetia.hidecalculator.R.id.viewTopBg, 8);
        sViewsWithIds.put(com.tormetia.hidecalculator.R.id.imageviewOpenVipOrCenter, 9);
        sViewsWithIds.put(com.tormetia.hidecalculator.R.id.tvVipstate, 10);
        sViewsWithIds.put(com.tormetia.hidecalculator.R.id.viewBtmBg, 11);
    }

    /**
     * The bit layout follows the flag mapping at the end of the class; every read and write
     * happens while holding this object's monitor.
     */
    public long mDirtyFlags;

    public HeaderOfMyBindingImpl(Object bindingComponent, View root, TextView tvFirst, TextView tvSecond,
            TextView tvThird, TextView tvFourth, TextView tvFifth) {
        super(bindingComponent, root, tvFirst, tvSecond, tvThird, tvFourth, tvFifth);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Setting only 0x20 is enough, because that bit is in every mask in
                // executeBindings and so all four texts get re-read.
                mDirtyFlags = 0x20L;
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
        boolean variableSet = true;
        // variable id 1 is the bound view model
        if (1 == variableId) {
            setVm((FrmMyVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setVm(FrmMyVM Vm) {
        this.vm = Vm;
        synchronized(this) {
            // Bit 4 makes the next executeBindings re-read every field of the new view model,
            // which also moves the four registrations over to it.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 is fifthText, 1 secondText, 2
        // thirdText and 3 firstText. Only fieldId 0 sets a bit; any other id returns false and
        // leaves the mask unchanged.
        switch (localFieldId) {
            case 0 :
                return onChangeField0(fieldId);
            case 1 :
                return onChangeField1(fieldId);
            case 2 :
                return onChangeField2(fieldId);
            case 3 :
                if (fieldId == 0) {
                    synchronized(this) {
                            mDirtyFlags |= 0x8L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }
    public final boolean onChangeField0(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeField1(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeField2(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and the reset happen together under the lock, so a change that arrives
            // during the bind sets fresh bits for another pass instead of being wiped out.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String secondText = null;
        String firstText = null;
        String fifthText = null;
        String thirdText = null;
        FrmMyVM vm = this.vm;
        // One holder is reused by all four blocks. Each block overwrites it when vm is non-null;
        // while vm is null it stays null throughout.
        ObservableField<String> observableText = null;

        // 0x3f covers all six bits, so with no bit set nothing is read at all.
        if ((dirtyFlags & 0x3fL) != 0) {


            // Example: 0x31 = 0x20 | 0x10 | 0x1, so this block runs after invalidateAll, after a
            // new vm, or after a fifthText change, and at no other time.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (vm != null) {
                        // read vm.fifthText
                        observableText = vm.fifthText;
                    }
                    // This registers slot 0 on the current field so that a later set on it reaches
                    // onChangeField0; with a null vm the slot is given null and nothing is
                    // watched.
                    updateRegistration(0, observableText);


                    if (observableText != null) {
                        // read vm.fifthText.get()
                        fifthText = observableText.get();
                    }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (vm != null) {
                        // read vm.secondText
                        observableText = vm.secondText;
                    }
                    updateRegistration(1, observableText);


                    if (observableText != null) {
                        // read vm.secondText.get()
                        secondText = observableText.get();
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (vm != null) {
                        // read vm.thirdText
                        observableText = vm.thirdText;
                    }
                    updateRegistration(2, observableText);


                    if (observableText != null) {
                        // read vm.thirdText.get()
                        thirdText = observableText.get();
                    }
            }
            if ((dirtyFlags & 0x38L) != 0) {

                    if (vm != null) {
                        // read vm.firstText
                        observableText = vm.firstText;
                    }
                    updateRegistration(3, observableText);


                    if (observableText != null) {
                        // read vm.firstText.get()
                        firstText = observableText.get();
                    }
            }
        }
        // Each view is written under the same mask as its read, so it is only touched when its
        // value was recomputed; with a null vm or a null field the view receives null.
        if ((dirtyFlags & 0x38L) != 0) {

            TextViewBindingAdapter.setText(this.tvFirst, firstText);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            TextViewBindingAdapter.setText(this.tvSecond, secondText);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            TextViewBindingAdapter.setText(this.tvThird, thirdText);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            TextViewBindingAdapter.setText(this.tvFifth, fifthText);
        }
    }
    /* flag mapping
        flag 0 (0x1L): vm.fifthText
        flag 1 (0x2L): vm.secondText
        flag 2 (0x4L): vm.thirdText
        flag 3 (0x8L): vm.firstText
        flag 4 (0x10L): vm
        flag 5 (0x20L): invalidate all
    flag mapping end*/
}

/*
 * Binds a VipFMVM to the VIP fragment: three ObservableFields, agreementText, memberBenefit and
 * nickName, supply the text of tvAgreement, memberBenefitView and nickNameView. Each field has its
 * own dirty bit and also listens to the shared view-model bit (0x8) and full-rebind bit (0x10).
 * executeBindings rereads and sets a text only when its mask meets the snapshot, so a change to
 * one field touches one view. Field notices arrive through onFieldChange, keyed by the slot that
 * updateRegistration assigned.
 */
package com.tormetia.hidecalculator.databinding;

import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.tormetia.hidecalculator.R;
import com.tormetia.hidecalculator.vm.VipFMVM;

public class FmVipBindingImpl extends FmVipBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivVipBgTop, 4);
        sViewsWithIds.put(R.id.viewBackClick, 5);
        sViewsWithIds.put(R.id.ivBack, 6);
        sViewsWithIds.put(R.id.rvVipTypes, 7);
        sViewsWithIds.put(R.id.tvVipHour, 10);
        sViewsWithIds.put(R.id.tvVipMinute, 11);
        sViewsWithIds.put(R.id.tvVipSecond, 12);
        sViewsWithIds.put(R.id.rvIcons, 16);
        sViewsWithIds.put(R.id.viewBuyClick, 17);
        sViewsWithIds.put(R.id.rvPayBtns, 18);
        sViewsWithIds.put(R.id.vipText, 19);
        sViewsWithIds.put(R.id.cbAgreement, 20);
    }

    /**
     * Pending bits as named in the flag mapping; every read and write shown is inside
     * synchronized(this).
     */
    public long mDirtyFlags;

    public FmVipBindingImpl(@NonNull Object bindingComponent, @NonNull View root, CheckBox cbAgreement, ImageView ivBack, RecyclerView rvVipTypes, RecyclerView rvPayBtns, RecyclerView rvIcons, TextView tvVipHour, TextView tvVipMinute, TextView tvVipSecond, TextView tvAgreement, TextView memberBenefitView, TextView nickNameView, TextView viewBuyClick, View viewBackClick, TextView vipText) {
        // Passes the fourteen views straight to the superclass constructor, in the same order.
        super(bindingComponent, root, cbAgreement, ivBack, rvVipTypes, rvPayBtns, rvIcons, tvVipHour, tvVipMinute, tvVipSecond, tvAgreement, memberBenefitView, nickNameView, viewBuyClick, viewBackClick, vipText);
    }
    @Override
    public final void setViewModel(@Nullable VipFMVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 3 is part of all three masks, so a new view model causes every text field to be
            // reread and rebound.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Reached from onFieldChange for slot 0. fieldId 0 sets flag 0 and returns true so the base
     * class schedules a rebind; any other id returns false.
     */
    public final boolean onChangeViewModelAgreementText(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                    return true;
            }
        }
        return false;
    }

    /**
     * Slot 1 handler: fieldId 0 sets flag 1 and returns true; other ids are ignored.
     */
    public final boolean onChangeViewModelMemberBenefit(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
                    return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the bits under the lock, so notices arriving mid-pass set bits for
        // a following pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        VipFMVM viewModel = mViewModel;
        ObservableField viewModelNickName = null;
        String viewModelNickNameValue = null;
        ObservableField viewModelMemberBenefit = null;
        ObservableField viewModelAgreementText = null;
        String viewModelMemberBenefitValue = null;
        SpannableString viewModelAgreementTextValue = null;

        // 0x1f is the union of all five flags, so all reads are skipped when nothing is pending.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is agreementText (0x1) plus viewModel (0x8) plus full rebind (0x10). Example: a
            // snapshot of 0x4 (only nickName changed) gives 0x4 & 0x19 = 0, so this read and the
            // tvAgreement write are skipped.
            if ((dirtyFlags & 0x19L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.agreementText
                        viewModelAgreementText = viewModel.agreementText;
                    }
                    // Points slot 0 at the current field so its later changes reach
                    // onChangeViewModelAgreementText; with a null view model the field and its
                    // value both stay null.
                    updateRegistration(0, viewModelAgreementText);


                    if (viewModelAgreementText != null) {
                        // read viewModel.agreementText.get()
                        viewModelAgreementTextValue = (SpannableString) viewModelAgreementText.get();
                    }
            }
            // 0x1a is memberBenefit (0x2) plus 0x8 plus 0x10; this branch registers slot 1.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.memberBenefit
                        viewModelMemberBenefit = viewModel.memberBenefit;
                    }
                    updateRegistration(1, viewModelMemberBenefit);


                    if (viewModelMemberBenefit != null) {
                        // read viewModel.memberBenefit.get()
                        viewModelMemberBenefitValue = (String) viewModelMemberBenefit.get();
                    }
            }
            // 0x1c is nickName (0x4) plus 0x8 plus 0x10; this branch registers slot 2.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.nickName
                        viewModelNickName = viewModel.nickName;
                    }
                    updateRegistration(2, viewModelNickName);


                    if (viewModelNickName != null) {
                        // read viewModel.nickName.get()
                        viewModelNickNameValue = (String) viewModelNickName.get();
                    }
            }
        }
        // Each write uses the same mask as its read, so a view is set only when its value was just
        // reread; a null value is passed on to setText as it is.
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.tvAgreement, viewModelAgreementTextValue);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            TextViewBindingAdapter.setText(this.memberBenefitView, viewModelMemberBenefitValue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            TextViewBindingAdapter.setText(this.nickNameView, viewModelNickNameValue);
        }
    }
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 for agreementText, 1 for
        // memberBenefit, 2 for nickName. Other slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelAgreementText(fieldId);
            case 1 :
                return onChangeViewModelMemberBenefit(fieldId);
            case 2 :
                return onChangeViewModelNickName(fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelNickName(int fieldId) {
        // Slot 2 handler: fieldId 0 sets flag 2, so only the nickName read and write run on the
        // next pass.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigns flag 4, which every mask includes, so the next pass rereads and sets all
                // three texts.
                mDirtyFlags = 0x10L;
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
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the view model, which setViewModel stores and marks dirty; for any other id the
        // method returns false.
        if (1 == variableId) {
            setViewModel((VipFMVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /* flag mapping
        flag 0 (0x1L): viewModel.agreementText
        flag 1 (0x2L): viewModel.memberBenefit
        flag 2 (0x4L): viewModel.nickName
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): full rebind
    flag mapping end*/
}

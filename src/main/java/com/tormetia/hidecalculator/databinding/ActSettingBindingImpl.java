/*
 * Binds a SettingActVM to the settings screen, where the view model's visible field is the only
 * bound value and it shows or hides titleText. Setting the view model, or a change notice from
 * that field, ORs a bit into mDirtyFlags and asks for a rebind. executeBindings later takes and
 * clears those bits and applies them. The flag mapping at the end names each bit, and the mask 0x7
 * covers the three bits that can change the title's visibility.
 */
package com.tormetia.hidecalculator.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tormetia.hidecalculator.R;
import com.tormetia.hidecalculator.vm.SettingActVM;

public class ActSettingBindingImpl extends ActSettingBinding  {

    public static final SparseIntArray sViewsWithIds;

    /**
     * Bits waiting to be applied, as listed in the flag mapping; every access shown here is inside
     * synchronized(this).
     */
    public long mDirtyFlags;

    public ActSettingBindingImpl(@NonNull Object bindingComponent, @NonNull View root, TextView titleText, RecyclerView recyclerView) {
        super(bindingComponent, root, titleText, recyclerView);
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recyclerView, 2);
    }
    @Override
    public final void setViewModel(@Nullable SettingActVM ViewModel) {
        this.mViewModel = ViewModel;
        // Flag 1 marks the view model itself as changed, so the next pass reads visible again from
        // the new instance.
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers of this binding that id 1 changed, the same id that setVariable
        // routes here.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot of the bits and clears them under the lock, so a change arriving during
        // the pass sets fresh bits for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final SettingActVM ViewModel = mViewModel;
        int visibility = 0;
        if ((dirtyFlags & 0x7L) != 0) {
            ObservableField viewModelVisible;
            if (ViewModel != null) {
                viewModelVisible = ViewModel.visible;
            } else {
                viewModelVisible = null;
            }
            // Points the slot 0 listener at the current visible field, so its later changes reach
            // onFieldChange with localFieldId 0.
            updateRegistration(0, viewModelVisible);
            // A null view model or a null field value unboxes to false. Example: if visible holds
            // true, visibility stays 0 (View.VISIBLE); if it holds false or null, visibility
            // becomes View.GONE.
            boolean visible = ViewDataBinding.safeUnbox(viewModelVisible != null ? (Boolean) viewModelVisible.get() : null);
            if ((dirtyFlags & 0x7L) != 0) {
                dirtyFlags |= visible ? 0x10L : 0x8L;
            }
            if (!visible) {
                visibility = View.GONE;
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            titleText.setVisibility(visibility);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs the bit; flag 2 on its own is inside the 0x7 mask, so
                // the next pass redoes the whole binding.
                mDirtyFlags = 0x4L;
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
        // Id 1 is the view model variable; for any other id the method returns false to report it
        // was not handled.
        if (1 == variableId) {
            setViewModel((SettingActVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelVisible((ObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelVisible(ObservableField ViewModelVisible, int fieldId) {
        // Only fieldId 0 sets flag 0 and returns true, which lets the base class schedule a
        // rebind; any other id is ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.visible
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): full rebind
        flag 3 (0x8L): viewModel.visible is false
        flag 4 (0x10L): viewModel.visible is true
    flag mapping end*/
}

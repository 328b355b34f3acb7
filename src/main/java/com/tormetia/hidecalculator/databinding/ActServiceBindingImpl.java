/*
 * Shows a ContactActVM's title and qq observable strings in two text views. Each source ORs a bit
 * into mDirtyFlags under the lock: 0x1 title, 0x2 qq, 0x4 a new view model and 0x8 a full
 * invalidate. executeBindings takes and clears the bits together. It re-reads and registers only
 * the fields whose bit, or 0x4 or 0x8, is set, then writes those texts.
 */
package com.tormetia.hidecalculator.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.tormetia.hidecalculator.R;
import com.tormetia.hidecalculator.vm.ContactActVM;

public class ActServiceBindingImpl extends ActServiceBinding  {

    // view ids mapped to their binding indexes
    public static final SparseIntArray sViewsWithIds
            = new SparseIntArray();
    static {
        // Four layout ids mapped to indexes 3 to 6. Indexes 0 to 2 do not appear in this map.
        sViewsWithIds.put(R.id.view28, 3);
        sViewsWithIds.put(R.id.textView54, 4);
        sViewsWithIds.put(R.id.imageView35, 5);
        sViewsWithIds.put(R.id.imageView36, 6);
    }

    public ActServiceBindingImpl(Object bindingComponent, View root, TextView titleText, TextView contentText) {
        super(bindingComponent, root, titleText, contentText);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigns 0x8, which replaces any other pending bits. This is harmless because 0x8
                // is in both the 0xd and 0xe masks, so both texts are refreshed.
                mDirtyFlags = 0x8L;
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
        // Only id 1 sets the view model. Any other id returns false. A non-ContactActVM value for
        // id 1 throws ClassCastException at the cast.
        boolean variableSet = true;
        if (1 == variableId) {
            setViewModel((ContactActVM) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setViewModel(ContactActVM ViewModel) {
        // ORs 0x4 so pending field bits survive. It then notifies id 1, the one setVariable
        // accepts, and requests the pass that re-reads both fields.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is title and slot 1 is qq, matching the updateRegistration calls. Only fieldId 0
        // marks work. Anything else, or an unknown slot, returns false.
        switch (localFieldId) {
            case 0 :
                return onTitleChanged(fieldId);
            case 1 :
                if (fieldId == 0) {
                    synchronized(this) {
                            mDirtyFlags |= 0x2L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }
    /**
     * Sets 0x1 for a title change, which the 0xd mask turns into a title re-read.
     */
    public final boolean onTitleChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears in one locked step, so changes during the pass set bits for the next
        // one.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ContactActVM viewModel = mViewModel;
        String viewModelQqGet = null;
        String viewModelTitleGet = null;
        ObservableField<String> viewModelQq = null;
        ObservableField<String> viewModelTitle = null;

        // 0xf covers all four bits. 0xd is title's 0x1 plus 0x4 and 0x8, and 0xe is qq's 0x2 plus
        // the same two. Example: a qq change gives dirty 0x2, so 0x2 & 0xd is 0 and only the qq
        // branch runs.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelTitle = viewModel.title;
                    }
                    // Points slot 0 at the current title field, possibly null, so later changes
                    // reach onFieldChange slot 0. A null view model or field leaves the text null.
                    updateRegistration(0, viewModelTitle);

                    if (viewModelTitle != null) {
                        // read viewModel.title.get()
                        viewModelTitleGet = viewModelTitle.get();
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.qq
                        viewModelQq = viewModel.qq;
                    }
                    updateRegistration(1, viewModelQq);

                    if (viewModelQq != null) {
                        // read viewModel.qq.get()
                        viewModelQqGet = viewModelQq.get();
                    }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.titleText, viewModelTitleGet);
        }
        // The content text shows the qq value, not a separate content field.
        if ((dirtyFlags & 0xeL) != 0) {
            TextViewBindingAdapter.setText(this.contentText, viewModelQqGet);
        }
    }
    // dirty flag
    public long mDirtyFlags;
}

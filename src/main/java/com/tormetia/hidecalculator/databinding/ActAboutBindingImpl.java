/*
 * Binds the version string of the About view model to versionText. Three dirty bits drive it: 0x1
 * when the observed version field changes, 0x2 when a new view model is set, and 0x4 from
 * invalidateAll. executeBindings takes and clears these bits under the lock. If any bit was set,
 * it re-registers the field and writes the text.
 */
package com.tormetia.hidecalculator.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.tormetia.hidecalculator.R;
import com.tormetia.hidecalculator.vm.AboutActVM;

public class ActAboutBindingImpl extends ActAboutBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Pending-change bits. They are read and written only inside synchronized blocks.
     */
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.imageView34, 2);
        sViewsWithIds.put(R.id.textView53, 3);
    }

    @Override
    public final void setViewModel(AboutActVM aboutActVM) {
        this.viewModel = aboutActVM;

        synchronized (this) {
            mDirtyFlags |= 0x2l;

        }

        // Property id 1 is the same id that setVariable accepts for the view model.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public ActAboutBindingImpl(Object obj, View view, TextView textView) {
        super(obj, view, textView);
    }

    @Override
    public final void executeBindings() {
        long j;

        String str = null;
        synchronized (this) {
            j = mDirtyFlags;

            // The bits are cleared before the views are updated, so a change that arrives during
            // the update marks the binding dirty again.
            mDirtyFlags = 0;

        }

        AboutActVM aboutActVM = this.viewModel;
        if (((j & 0x7l) != 0x0l)) {
            ObservableField<String> textValue = null;
            if (aboutActVM != null) {
                textValue = aboutActVM.version;

            }

            // Slot 0 now observes the current field, or stops observing when there is no view
            // model. Later set calls on the field therefore reach onFieldChange and set bit 0x1.
            updateRegistration(0, textValue);
            str = (textValue != null) ? textValue.get() : null;

        }

        // The mask 0x7 covers all three bits. For example, a view model swap alone (0x2) still
        // rewrites the text, which is null when the view model is null.
        if (((j & 0x7l) != 0x0l)) {
            TextViewBindingAdapter.setText(versionText, str);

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
            mDirtyFlags = 0x4l;

        }

        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        switch (localFieldId) {
            case 0:
                return onChangeVersion((ObservableField) object, fieldId);

        }

        return false;
    }

    private boolean onChangeVersion(ObservableField<String> textValue, int fieldId) {

        // Field id 0 stands for a change to the whole field. It sets 0x1 so that the next pass
        // rereads the text; any other id is ignored.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1l;

            }

            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(final int variableId, final Object variable) {
        boolean aboutActVM = true;

        // Only id 1 is accepted, and the value is cast to AboutActVM. Any other id returns false.
        if (1 == variableId) {
            setViewModel((AboutActVM) variable);

        } else {
            aboutActVM = false;

        }
        return aboutActVM;
    }

}

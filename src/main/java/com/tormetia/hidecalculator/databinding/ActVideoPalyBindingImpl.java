/*
 * Binding for the video-play layout with no bound expressions; its dirty-flag methods only track
 * one full-rebind bit, which executeBindings clears.
 */
package com.tormetia.hidecalculator.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tormetia.hidecalculator.R;
import com.tormetia.hidecalculator.widget.EgVideoView;

public class ActVideoPalyBindingImpl extends ActVideoPalyBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Static entry pairing the egVideoView id with an int value, filled once at class load.
        sViewsWithIds.put(R.id.egVideoView, 1);
    }

    public long mDirtyFlags;

    public ActVideoPalyBindingImpl(@NonNull Object bindingComponent, @NonNull View root, EgVideoView videoView) {
        super(bindingComponent, root, videoView);
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // A pass only resets the bits, since no view depends on a variable or field.
            mDirtyFlags = 0;
        }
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
    public final void invalidateAll() {
        synchronized(this) {
                // Marks a full rebind with 0x1 and asks for a pass; hasPendingBindings stays true
                // until that pass runs.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable slots are registered, so this always returns false.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any variable id and keeps no value.
        return true;
    }
}

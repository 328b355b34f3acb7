/*
 * Binding for the web-page layout with no bound expressions; invalidateAll sets a single bit,
 * hasPendingBindings reports it, and executeBindings clears it without updating any view.
 */
package com.tormetia.hidecalculator.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tormetia.hidecalculator.R;

public class ActWebUrlBindingImpl extends ActWebUrlBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Pairs the web id with slot 1.
        sViewsWithIds.put(R.id.web, 1);
    }

    public long mDirtyFlags;

    public ActWebUrlBindingImpl(@NonNull Object bindingComponent, @NonNull View root, WebView webView) {
        super(bindingComponent, root, webView);
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Clearing the bits is all a pass does here, as the WebView has no bound attributes.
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
                // 0x1 is the only flag; it stays set, and hasPendingBindings stays true, until the
                // next executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so no notice is accepted.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every variable id without storing the value.
        return true;
    }
}

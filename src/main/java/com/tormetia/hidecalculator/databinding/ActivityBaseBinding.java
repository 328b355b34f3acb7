/*
 * Abstract binding base with no view fields; it forwards the local observable-field count to
 * ViewDataBinding.
 */
package com.tormetia.hidecalculator.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityBaseBinding extends ViewDataBinding {
    public ActivityBaseBinding(@NonNull Object _bindingComponent, @NonNull View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}

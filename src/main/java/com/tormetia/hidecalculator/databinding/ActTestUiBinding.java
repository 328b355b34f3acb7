/*
 * Abstract binding base with no named view fields; it passes the local observable-field count
 * straight to ViewDataBinding.
 */
package com.tormetia.hidecalculator.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActTestUiBinding extends ViewDataBinding {
    public ActTestUiBinding(@NonNull Object _bindingComponent, @NonNull View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}

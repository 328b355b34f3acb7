/*
 * Abstract binding base with no view fields; it hands the local observable-field count to
 * ViewDataBinding unchanged.
 */
package com.tormetia.hidecalculator.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActVipBinding extends ViewDataBinding {
    public ActVipBinding(@NonNull Object _bindingComponent, @NonNull View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}

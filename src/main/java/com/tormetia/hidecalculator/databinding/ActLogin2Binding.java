/*
 * Abstract binding with no observed fields. It keeps only the root ConstraintLayout of its layout.
 */
package com.tormetia.hidecalculator.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ActLogin2Binding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;

    public ActLogin2Binding(Object obj, View view, ConstraintLayout constraintLayout) {
        super(obj, view, 0);

        this.rootLayout = constraintLayout;

    }

}

/*
 * Abstract binding whose single bound variable is an AboutActVM. It exposes versionText, and the 1
 * passed to super reserves one observed field slot.
 */
package com.tormetia.hidecalculator.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.tormetia.hidecalculator.vm.AboutActVM;

public abstract class ActAboutBinding extends ViewDataBinding {

    public AboutActVM viewModel;

    public final TextView versionText;

    public ActAboutBinding(Object obj, View view, TextView textView) {
        super(obj, view, 1);

        this.versionText = textView;

    }

    public abstract void setViewModel(AboutActVM aboutActVM);

}

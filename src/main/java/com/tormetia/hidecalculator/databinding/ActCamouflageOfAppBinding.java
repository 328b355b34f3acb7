package com.tormetia.hidecalculator.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ActCamouflageOfAppBinding extends ViewDataBinding {

    public final TextView titleText;

    public final View contentView;

    public ActCamouflageOfAppBinding(Object obj, View view, TextView textView, View view2) {
        // Zero observed fields. Exposes titleText and contentView only.
        super(obj, view, 0);

        this.titleText = textView;

        this.contentView = view2;

    }

}

/*
 * Abstract binding base that stores the pick text view and the back-click view passed to its
 * constructor, so that subclasses and callers can reach them.
 */
package com.tormetia.hidecalculator.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ActCamouflageOfAppBinding extends ViewDataBinding {

    public final TextView tvPick;

    public final View viewBackClick;

    public ActCamouflageOfAppBinding(Object obj, View view, TextView textView, View view2) {
        // Zero observed fields. Exposes tvPick and viewBackClick only.
        super(obj, view, 0);

        this.tvPick = textView;

        this.viewBackClick = view2;

    }

}

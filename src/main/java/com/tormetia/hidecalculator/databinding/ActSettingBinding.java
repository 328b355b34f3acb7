/*
 * Abstract holder for the settings screen: a title text and a recycler list in final public
 * fields, plus a SettingActVM that subclasses set through setViewModel. Passing 1 up reserves one
 * observed local field slot.
 */
package com.tormetia.hidecalculator.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tormetia.hidecalculator.vm.SettingActVM;

public abstract class ActSettingBinding extends ViewDataBinding {

    public SettingActVM mViewModel;
    public final TextView titleText;
    public final RecyclerView recyclerView;
    public ActSettingBinding(Object _bindingComponent, View _root
        , TextView titleText
        , RecyclerView recyclerView
        ) {
        super(_bindingComponent, _root, 1);
        this.titleText = titleText;
        this.recyclerView = recyclerView;
    }
    public abstract void setViewModel(SettingActVM viewModel);

}

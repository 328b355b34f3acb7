/*
 * Abstract holder for a contact screen: two text views plus a ContactActVM reference that
 * subclasses set through setViewModel. Passing 2 up reserves two observed local field slots, which
 * ActServiceBindingImpl fills with the title and qq fields.
 */
package com.tormetia.hidecalculator.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.tormetia.hidecalculator.vm.ContactActVM;

public abstract class ActServiceBinding extends ViewDataBinding {

    public ContactActVM mViewModel;
    public final TextView titleText;
    public final TextView contentText;
    public ActServiceBinding(Object _bindingComponent, View _root
        , TextView titleText
        , TextView contentText
        ) {
        super(_bindingComponent, _root, 2);
        this.titleText = titleText;
        this.contentText = contentText;
    }
    public abstract void setViewModel(ContactActVM viewModel);

}

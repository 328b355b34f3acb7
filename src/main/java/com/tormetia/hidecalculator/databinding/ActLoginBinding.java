/*
 * Typed access to the login layout's views plus its LoginActVM. LoginAct passes the model through
 * setViewModel in initData, then styles firstText in initRecycler and hooks up loginButton in
 * initListener.
 */
package com.tormetia.hidecalculator.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.tormetia.hidecalculator.vm.LoginActVM;

/**
 * The login page's views and its LoginActVM. Three observed fields: agreed, password, account.
 */
public abstract class ActLoginBinding extends ViewDataBinding {

    /**
     * The model given to setViewModel; null until that call.
     */
    public LoginActVM mViewModel;
    public final TextView loginButton;
    public final CheckBox agreeCheck;
    public final ConstraintLayout contentLayout;
    public final EditText passwordEdit;
    public final EditText accountEdit;
    public final ImageView iconView;
    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;
    public final TextView fourthText;
    public final View divider;

    public ActLoginBinding(Object _bindingComponent, View _root, TextView loginButton, CheckBox agreeCheck,
            ConstraintLayout contentLayout, EditText passwordEdit, EditText accountEdit, ImageView iconView,
            TextView firstText, TextView secondText, TextView thirdText, TextView fourthText, View divider) {
        // 3 is the number of observable fields the layout watches, each given its own listener
        // slot.
        super(_bindingComponent, _root, 3);
        this.loginButton = loginButton;
        this.agreeCheck = agreeCheck;
        this.contentLayout = contentLayout;
        this.passwordEdit = passwordEdit;
        this.accountEdit = accountEdit;
        this.iconView = iconView;
        // LoginAct fills it with a span-marked agreement string and makes the span clickable.
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.divider = divider;
    }

    /**
     * LoginAct calls this after initView and before initRecycler, so the fields are bound before
     * any later hook runs.
     */
    public abstract void setViewModel(LoginActVM viewModel);
}

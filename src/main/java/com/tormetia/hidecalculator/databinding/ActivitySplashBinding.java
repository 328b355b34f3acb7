/*
 * Abstract binding for the splash screen that holds a ConstraintLayout Group and the calculator
 * ImageView, both from the constructor. Passing 0 as the field count means no observable fields
 * are tracked.
 */
package com.tormetia.hidecalculator.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

public abstract class ActivitySplashBinding extends ViewDataBinding {
    public ActivitySplashBinding(@NonNull Object _bindingComponent, @NonNull View _root, Group group, ImageView imageView) {
        super(_bindingComponent, _root, 0);
        this.groupSplash = group;
        this.ivCalculator = imageView;
    }
    // views
    public final @NonNull Group groupSplash;
    public final @NonNull ImageView ivCalculator;
}

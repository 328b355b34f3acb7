/*
 * Abstract binding that holds the question-list RecyclerView and the back-click view, both taken
 * from constructor arguments. It passes 0 as the local field count, so no observable fields are
 * tracked.
 */
package com.tormetia.hidecalculator.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActUsuallQuesBinding extends ViewDataBinding {
    public ActUsuallQuesBinding(@NonNull Object _bindingComponent, @NonNull View _root, RecyclerView recyclerView, View secondaryView) {
        super(_bindingComponent, _root, 0);
        this.rvQues = recyclerView;
        this.viewBackClick = secondaryView;
    }
    // views
    public final @NonNull RecyclerView rvQues;
    public final @NonNull View viewBackClick;
}

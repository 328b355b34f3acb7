/*
 * Abstract binding for the file-list screen. rvFiles comes from the constructor, while emptyView
 * is looked up in the root by tv_empty_text.
 */
package com.tormetia.hidecalculator.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tormetia.hidecalculator.R;

public abstract class ActViFileAllBinding extends ViewDataBinding {
    public ActViFileAllBinding(@NonNull Object _bindingComponent, @NonNull View _root, RecyclerView recyclerView) {
        super(_bindingComponent, _root, 0);
        this.rvFiles = recyclerView;
        // Not marked @NonNull: findViewById returns null when the root holds no view with this id.
        this.emptyView = _root.findViewById(R.id.tv_empty_text);
    }
    // views
    public final @NonNull RecyclerView rvFiles;
    public final View emptyView;
}

/*
 * Abstract binding exposing the layout's WebView from the constructor; it passes 0 as the local
 * field count, so no observables are tracked.
 */
package com.tormetia.hidecalculator.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActWebUrlBinding extends ViewDataBinding {
    public ActWebUrlBinding(@NonNull Object _bindingComponent, @NonNull View _root, WebView webView) {
        super(_bindingComponent, _root, 0);
        this.webView = webView;
    }
    // views
    public final @NonNull WebView webView;
}

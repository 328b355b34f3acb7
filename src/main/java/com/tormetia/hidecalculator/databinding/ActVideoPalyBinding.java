/*
 * Abstract binding that exposes the layout's EgVideoView, taken from the constructor; a local
 * field count of 0 means no observable fields are tracked.
 */
package com.tormetia.hidecalculator.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.tormetia.hidecalculator.widget.EgVideoView;

public abstract class ActVideoPalyBinding extends ViewDataBinding {
    public ActVideoPalyBinding(@NonNull Object _bindingComponent, @NonNull View _root, EgVideoView videoView) {
        super(_bindingComponent, _root, 0);
        this.egVideoView = videoView;
    }
    // views
    public final @NonNull EgVideoView egVideoView;
}

/*
 * Abstract binding with no observed fields. It exposes a ZoomImageView and a back-click view from
 * its layout.
 */
package com.tormetia.hidecalculator.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.tormetia.hidecalculator.widget.ZoomImageView;

public abstract class ActBigImageviewBinding extends ViewDataBinding {

    public final ZoomImageView imageView;

    public final View viewBackClick;

    public ActBigImageviewBinding(Object obj, View view, ZoomImageView zoomImageView, View view2) {
        super(obj, view, 0);

        this.imageView = zoomImageView;

        this.viewBackClick = view2;

    }

}

/*
 * Typed fields for the picker layout. Each tab has a label, an indicator and a separate click
 * view, and the constructor just stores them.
 */
package com.tormetia.hidecalculator.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

/**
 * The image/video picker: two tabs with their indicators over the pages.
 */
public abstract class ActImageVideoFileBinding extends ViewDataBinding {
    public final TextView tvImage;
    public final TextView tvVideo;
    /**
     * The click targets are Views apart from the labels, so the tap area need not match the text.
     */
    public final View viewImageClick;
    public final View indicatorImage;
    public final ViewPager2 viewPager;
    public final View indicatorVideo;
    public final View viewVideoClick;

    public ActImageVideoFileBinding(Object obj, View root, TextView tvImage, TextView tvVideo, View viewImageClick, View indicatorImage, ViewPager2 viewPager, View indicatorVideo, View viewVideoClick) {
        // 0 observed fields: no view here updates from observable data.
        super(obj, root, 0);
        this.tvImage = tvImage;
        this.tvVideo = tvVideo;
        this.viewImageClick = viewImageClick;
        this.indicatorImage = indicatorImage;
        this.viewPager = viewPager;
        this.indicatorVideo = indicatorVideo;
        this.viewVideoClick = viewVideoClick;
    }
}

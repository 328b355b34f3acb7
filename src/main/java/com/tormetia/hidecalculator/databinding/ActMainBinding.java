/*
 * Abstract holder for the main screen's views: a bottom tab view, a group, a guide image and a
 * pager, each kept in a final public field. It passes 0 to ViewDataBinding as its count of
 * observed local fields, so there are no observable slots.
 */
package com.tormetia.hidecalculator.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.tormetia.hidecalculator.widget.BottomTabView;

public abstract class ActMainBinding extends ViewDataBinding {

    public final BottomTabView tabView;
    public final Group tabGroup;
    public final ImageView ivCoverGuide;
    public final ViewPager2 viewPager;
    public ActMainBinding(Object _bindingComponent, View _root
        , BottomTabView tabView
        , Group tabGroup
        , ImageView iconView
        , ViewPager2 viewPager
        ) {
        super(_bindingComponent, _root, 0);
        this.tabView = tabView;
        this.tabGroup = tabGroup;
        this.ivCoverGuide = iconView;
        this.viewPager = viewPager;
    }

}

// Stand-in for nukc StateView (not served): shows the app's base_loading / base_empty layout in place of a list.
package com.github.nukc.stateview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.tormetia.hidecalculator.R;

public class StateView extends FrameLayout {

    public StateView(Context context) {
        this(context, null);
    }

    public StateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public View showLoading() {
        return show(R.layout.base_loading);
    }

    public View showEmpty() {
        return show(R.layout.base_empty);
    }

    private View show(int layoutId) {
        removeAllViews();
        View view = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
        addView(view);
        setVisibility(VISIBLE);
        return view;
    }
}

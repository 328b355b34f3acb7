package com.tormetia.hidecalculator.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tormetia.hidecalculator.R;

/**
 * Title bar at the top of activity_base. It stays hidden until a screen gives it a title.
 */
public final class TitleBar extends FrameLayout {
    public final TextView titleView;
    public final TextView rightView;

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.widgit_title_bar, this, true);
        titleView = findViewById(R.id.tv_title);
        rightView = findViewById(R.id.tv_right_title);
        setTitleBarColorType(0);
    }

    public void setTitleText(String title) {
        titleView.setText(title);
        setVisibility(VISIBLE);
    }

    public void setRightTitleText(String text) {
        rightView.setText(text);
        rightView.setVisibility(VISIBLE);
    }

    public void setRightClickListener(View.OnClickListener listener) {
        rightView.setOnClickListener(listener);
    }

    /** Type 3 is the dark bar (white text on black); any other type is black text on white. */
    public void setTitleBarColorType(int type) {
        boolean dark = type == 3;
        int text = getContext().getColor(dark ? R.color.white : R.color.black);
        setBackgroundColor(getContext().getColor(dark ? R.color.black : R.color.white));
        titleView.setTextColor(text);
        rightView.setTextColor(text);
    }
}

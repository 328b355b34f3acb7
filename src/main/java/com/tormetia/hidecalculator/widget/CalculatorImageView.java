package com.tormetia.hidecalculator.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import com.tormetia.hidecalculator.util.LogU;

public final class CalculatorImageView extends AppCompatImageView {
    public CalculatorImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        Integer num;
        num = event != null ? event.getAction() : null;
        // Alpha drops to 0.8 on ACTION_DOWN (0) and returns to 1.0 on ACTION_UP (1) or
        // ACTION_CANCEL (3). Moves leave it as it is.
        if (num == null || num.intValue() != 0) {
            if (num == null || num.intValue() != 1) {
                if (num != null && num.intValue() == 3) {
                    setAlpha(1.0F);
                }
            } else {
                setAlpha(1.0F);
            }
        } else {
            setAlpha(0.8F);
        }

        LogU.INSTANCE.e(String.valueOf(event!=null?event.getAction():null), "事件");
        LogU.INSTANCE.e(String.valueOf(event!=null?event.getActionMasked():null), "事件2");
        // Changing the alpha never consumes the event.
        return super.onTouchEvent(event);
    }
}

/*
 * Gives an image view a pressed look by dimming its alpha while it is touched, logs each touch
 * action, and leaves the touch handling itself to the parent image view.
 */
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
        Integer action;
        // A null event yields a null action, which skips every alpha branch.
        action = event != null ? event.getAction() : null;
        // Alpha drops to 0.8 on ACTION_DOWN and returns to 1.0 on ACTION_UP or ACTION_CANCEL.
        // Moves leave it as it is.
        if (action == null || action.intValue() != MotionEvent.ACTION_DOWN) {
            if (action == null || action.intValue() != MotionEvent.ACTION_UP) {
                if (action != null && action.intValue() == MotionEvent.ACTION_CANCEL) {
                    setAlpha(1.0F);
                }
            } else {
                setAlpha(1.0F);
            }
        } else {
            setAlpha(0.8F);
        }

        // The raw and masked actions are logged separately. They differ for secondary-pointer
        // events, whose raw value carries the pointer index, and the checks above compare only the
        // raw value.
        LogU.INSTANCE.e(String.valueOf(event!=null?event.getAction():null), "事件");
        LogU.INSTANCE.e(String.valueOf(event!=null?event.getActionMasked():null), "事件2");
        return super.onTouchEvent(event);
    }
}

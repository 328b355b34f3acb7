package com.tormetia.hidecalculator.widget.twtextview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import unnamed.MultiTaskRunnable;

/**
 * A text view that types its text with a blinking "_" cursor: charIndex of charCount characters
 * typed; blinkRunnable (MultiTaskRunnable type 11) redraws the cursor on handler.
 */
public final class TypeWriterView extends AppCompatTextView {
    public int charIndex;
    public int charCount;
    public int lastCharIndex;
    public int blinkCount;
    public String text;
    public MultiTaskRunnable blinkRunnable;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public TypeWriterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

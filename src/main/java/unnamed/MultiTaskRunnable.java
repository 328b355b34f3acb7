package unnamed;

import androidx.activity.OnBackPressedDispatcher;

import com.tormetia.hidecalculator.widget.twtextview.TypeWriterView;

import java.util.Arrays;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Runs one of several actions chosen by taskType. target must be of the type that case casts to,
 * or a ClassCastException is thrown.
 */
public final class MultiTaskRunnable implements Runnable {
    public final int taskType;
    public final Object target;

    public MultiTaskRunnable(int taskType, Object target) {
        this.taskType = taskType;
        this.target = target;
    }

    @Override
    public final void run() {
        int taskType = this.taskType;
        Object target = this.target;
        switch (taskType) {
            case 9:
                ((OnBackPressedDispatcher) target).onBackPressed();
                return;
            case 11:
                TypeWriterView typeWriterView = (TypeWriterView) target;
                Intrinsics.checkNotNullParameter(typeWriterView, "this$0");
                // When charIndex has not moved since the last run, blinkCount advances. Its parity
                // then decides which cursor state is shown.
                int step = typeWriterView.charIndex;
                if (step < typeWriterView.charCount) {
                    if (typeWriterView.lastCharIndex == step) {
                        int blinkCount = typeWriterView.blinkCount + 1;
                        typeWriterView.blinkCount = blinkCount;
                        step = blinkCount;
                    }
                    // Alternate between showing and hiding the cursor
                    if (step % 2 != 0) {
                        typeWriterView.setText(String.format(
                                "%s _",
                                Arrays.copyOf(new Object[] {typeWriterView.text}, 1)));
                        MultiTaskRunnable blinkRunnable = typeWriterView.blinkRunnable;
                        Intrinsics.checkNotNull(blinkRunnable);
                        // Reposts itself every 150 ms while typing is unfinished.
                        typeWriterView.handler.postDelayed(blinkRunnable, 150L);
                    } else {
                        typeWriterView.setText(String.format(
                                "%s   ",
                                Arrays.copyOf(new Object[] {typeWriterView.text}, 1)));
                        MultiTaskRunnable blinkRunnable = typeWriterView.blinkRunnable;
                        Intrinsics.checkNotNull(blinkRunnable);
                        typeWriterView.handler.postDelayed(blinkRunnable, 150L);
                    }
                    typeWriterView.lastCharIndex = typeWriterView.charIndex;
                    return;
                }
                // Once charIndex reaches charCount, the plain text is shown and nothing is
                // reposted, which ends the blink loop.
                typeWriterView.setText(typeWriterView.text);
                return;
            case 12:
                ((Function0) target).invoke();
                return;
        }
    }
}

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
        int i = this.taskType;
        Object obj = this.target;
        switch (i) {
            case 9:
                ((OnBackPressedDispatcher) obj).onBackPressed();
                return;
            case 11:
                TypeWriterView typeWriterView = (TypeWriterView) obj;
                Intrinsics.checkNotNullParameter(typeWriterView, "this$0");
                // When charIndex has not moved since the last run, blinkCount advances. Its parity
                // then decides which cursor state is shown.
                int i2 = typeWriterView.charIndex;
                if (i2 < typeWriterView.charCount) {
                    if (typeWriterView.lastCharIndex == i2) {
                        int i3 = typeWriterView.blinkCount + 1;
                        typeWriterView.blinkCount = i3;
                        i2 = i3;
                    }
                    // Alternate between showing and hiding the cursor
                    if (i2 % 2 != 0) {
                        typeWriterView.setText(String.format(
                                "%s _",
                                Arrays.copyOf(new Object[] {typeWriterView.text}, 1)));
                        MultiTaskRunnable multiTaskRunnable = typeWriterView.blinkRunnable;
                        Intrinsics.checkNotNull(multiTaskRunnable);
                        // Reposts itself every 150 ms while typing is unfinished.
                        typeWriterView.handler.postDelayed(multiTaskRunnable, 150L);
                    } else {
                        typeWriterView.setText(String.format(
                                "%s   ",
                                Arrays.copyOf(new Object[] {typeWriterView.text}, 1)));
                        MultiTaskRunnable multiTaskRunnable2 = typeWriterView.blinkRunnable;
                        Intrinsics.checkNotNull(multiTaskRunnable2);
                        typeWriterView.handler.postDelayed(multiTaskRunnable2, 150L);
                    }
                    typeWriterView.lastCharIndex = typeWriterView.charIndex;
                    return;
                }
                // Once charIndex reaches charCount, the plain text is shown and nothing is
                // reposted, which ends the blink loop.
                typeWriterView.setText(typeWriterView.text);
                return;
            case 12:
                ((Function0) obj).invoke();
                return;
        }
    }
}

/*
 * One Runnable type whose taskType picks the action on target: 9 triggers a back press, 11 runs
 * one typewriter cursor-blink tick, 12 invokes a Kotlin Function0; other values do nothing.
 */
package unnamed;

import androidx.activity.OnBackPressedDispatcher;

import com.tormetia.hidecalculator.widget.twtextview.TypeWriterView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class MultiTaskRunnable implements Runnable {
    public final int taskType;
    public final Object target;

    public MultiTaskRunnable(int taskType, Object target) {
        this.taskType = taskType;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.taskType) {
            case 9:
                ((OnBackPressedDispatcher) this.target).onBackPressed();
                return;
            case 11:
                TypeWriterView typeWriterView = (TypeWriterView) this.target;
                int step = typeWriterView.charIndex;
                // Blinking continues only while charIndex is below charCount; once typing has
                // finished, the text is shown without a cursor and nothing is reposted.
                if (step < typeWriterView.charCount) {
                    // If charIndex has not moved since the last tick, blinkCount drives the parity
                    // instead, e.g. blinkCount 4 becomes 5, which is odd, so the underscore cursor
                    // is shown.
                    if (typeWriterView.lastCharIndex == step) {
                        int blinkCount = typeWriterView.blinkCount + 1;
                        typeWriterView.blinkCount = blinkCount;
                        step = blinkCount;
                    }
                    // Alternate between showing and hiding the cursor
                    if (step % 2 != 0) {
                        typeWriterView.setText(String.format("%s _", typeWriterView.text));
                        MultiTaskRunnable blinkRunnable = typeWriterView.blinkRunnable;
                        Intrinsics.checkNotNull(blinkRunnable);
                        // Reposting blinkRunnable after 150 ms keeps the loop going; checkNotNull
                        // throws if it was never set.
                        typeWriterView.handler.postDelayed(blinkRunnable, 150L);
                    } else {
                        typeWriterView.setText(String.format("%s   ", typeWriterView.text));
                        MultiTaskRunnable blinkRunnable = typeWriterView.blinkRunnable;
                        Intrinsics.checkNotNull(blinkRunnable);
                        typeWriterView.handler.postDelayed(blinkRunnable, 150L);
                    }
                    typeWriterView.lastCharIndex = typeWriterView.charIndex;
                    return;
                }
                typeWriterView.setText(typeWriterView.text);
                return;
            case 12:
                ((Function0) this.target).invoke();
                return;
        }
    }
}

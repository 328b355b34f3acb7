package unnamed;

import android.app.Activity;

import androidx.activity.ComponentActivity;
import androidx.activity.ComponentDialog;
import androidx.activity.OnBackPressedDispatcher;
import androidx.constraintlayout.helper.widget.Carousel;
import androidx.core.app.ActivityCompat;
import androidx.core.view.ViewKt;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.room.InvalidationTracker;

import com.tormetia.hidecalculator.widget.twtextview.TypeWriterView;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.concurrent.Semaphore;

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
            case 0:
                ActivityCompat.a((Activity) obj);
                return;
            case 1:
                Carousel.a((Carousel) obj);
                return;
            case 2:
                ((ComponentActivity) obj).invalidateMenu();
                return;
            case 3:
                ComponentDialog.a((ComponentDialog) obj);
                return;
            case 4:
                ((InvalidationTracker) obj).onAutoCloseCallback$room_runtime_release();
                return;
            case 5:
                MathUtils.close((InputStream) obj);
                return;
            case 6:
                LoadingDrawable loadingDrawable = (LoadingDrawable) obj;
                Semaphore semaphore = loadingDrawable.frameSemaphore;
                FrameListener frameListener = loadingDrawable.frameListener;
                // Without a listener nothing is done. The permit is held while the next frame is
                // fetched and delivered.
                if (frameListener != null) {
                    try {
                        semaphore.acquire();
                        frameListener.onFrame(loadingDrawable.frameSource.nextFrame());
                        return;
                    } catch (InterruptedException e) {
                        return;
                    } finally {
                        semaphore.release();
                    }
                }
                return;
            case 7:
                ResultTask resultTask = (ResultTask) obj;
                TaskResult taskResult = resultTask.result;
                if (taskResult != null) {
                    Object value = taskResult.value;
                    if (value != null) {
                        synchronized (resultTask) {
                            // Callbacks are copied under the task's lock, so the loop iterates the
                            // copy and not the live list.
                            ArrayList arrayList = new ArrayList(resultTask.callbacks);
                            Iterator it = arrayList.iterator();
                            while (it.hasNext()) {
                                ((ResultCallback) it.next()).onResult(value);
                            }
                        }
                        return;
                    }
                    // A result with no value is treated as a failure and reports its exception.
                    resultTask.notifyFailure(taskResult.exception);
                    return;
                }
                return;
            case 8:
                ((Disposable) obj).dispose();
                return;
            case 9:
                ((OnBackPressedDispatcher) obj).onBackPressed();
                return;
            case 10:
                ProcessLifecycleOwner.a((ProcessLifecycleOwner) obj);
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
                ViewKt.a((Function0) obj);
                return;
            default:
                // Static read kept so that LoggerFactory is initialized first
                Hashtable loggers = LoggerFactory.loggers;
                // Any taskType outside 0 to 12 treats target as a File. The log buffer is cleared
                // before it is streamed to that file.
                Logger2.runCommand("logcat -c");
                StringBuilder sb =
                        new StringBuilder("logcat -f ");
                sb.append(((File) obj).getAbsolutePath());
                Logger2.runCommand(sb.toString());
                return;
        }
    }
}

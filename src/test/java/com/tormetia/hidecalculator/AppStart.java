/*
 * Drives the app through Robolectric from its launch intent, then through a list of taps given as
 * a system property, printing each screen's texts and saving a picture of each window. open starts
 * an activity and follows any activity it starts at once; show prints and draws every root that
 * roots returns; find and collect walk the view trees. The shot counter is shared by all pictures,
 * so the file names sort in the order the screens were seen.
 */
package com.tormetia.hidecalculator;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app the way the launcher does, inside Robolectric (this machine's Android host), and
 * writes what each screen shows: its visible texts on stdout and a PNG per window in
 * target/screens. -Dtaps="同意,=" taps the visible views with those texts, one after another.
 * Run it with the README's start command; it is not part of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class AppStart {
    private int shot;

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // A phone's shared storage, which the album keeps its files in.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowEnvironment.addExternalDir("sdcard");
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity activity = open(launch);
        String taps = System.getProperty("taps", "");
        // An empty property gives no taps. Otherwise each comma-separated text, trimmed, is one
        // tap, so "同意,=" taps the view showing 同意 and then the one showing =. The loop stops at
        // the first text that is not on screen.
        for (String tap : taps.isEmpty() ? new String[0] : taps.split(",")) {
            View view = find(roots(activity), tap.trim());
            System.out.println("\n>>> tap \"" + tap.trim() + "\"" + (view == null ? ": not on screen" : ""));
            if (view == null) {
                break;
            }
            // A user's tap lands on the clickable view that holds the text.
            while (!view.isClickable() && view.getParent() instanceof View) {
                view = (View) view.getParent();
            }
            view.performClick();
            // Idling runs the work the click posted to the main looper, so any activity it starts
            // is queued before getNextStartedActivity reads it. An intent with a component opens
            // that activity; any other intent is only named, and the current screen is shown
            // again.
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                activity = open(next);
            } else {
                outside(next);
                show(activity);
            }
        }
    }

    private Activity open(Intent intent) throws Exception {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs the activity through create, start, resume and visible. open then recurses
        // on whatever activity it starts right away, so a screen that forwards at once is passed
        // through, and the last screen reached is returned.
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        show(activity);
        Intent next = shadowOf(activity).getNextStartedActivity();
        outside(next);
        return next != null && next.getComponent() != null ? open(next) : activity;
    }

    /** A screen of another app (a system settings page) is only named: this host has none. */
    private static void outside(Intent next) {
        if (next != null && next.getComponent() == null) {
            System.out.println("\n=== outside the app: " + next.getAction());
        }
    }

    private List<View> roots(Activity activity) {
        List<View> roots = new ArrayList<>();
        roots.add(activity.getWindow().getDecorView());
        // Only the latest dialog is looked at, and only while it is showing. It is added after the
        // window so that find tries it first.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            roots.add(dialog.getWindow().getDecorView());
        }
        return roots;
    }

    private void show(Activity activity) throws Exception {
        System.out.println("\n=== " + activity.getClass().getSimpleName());
        File dir = new File("target/screens");
        dir.mkdirs();
        for (View root : roots(activity)) {
            List<String> texts = new ArrayList<>();
            collect(root, texts);
            System.out.println((root == activity.getWindow().getDecorView() ? "[window] " : "[dialog] ") + String.join(" | ", texts));
            // createBitmap throws on a zero width or height, which a root that has not been laid
            // out has, so 1 is the floor.
            int width = Math.max(root.getWidth(), 1);
            int height = Math.max(root.getHeight(), 1);
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // With the counter at 2, the next picture of an activity class named X is saved as
            // 03-X.png; the window and dialog of one screen get consecutive numbers.
            File file = new File(dir, String.format("%02d-%s.png", ++shot, activity.getClass().getSimpleName()));
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("    picture: " + file.getPath());
        }
    }

    private static void collect(View view, List<String> texts) {
        // A view that is not VISIBLE hides its whole subtree, so none of its texts are listed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ImageView && view.getContentDescription() != null) {
            texts.add("[" + view.getContentDescription() + "]");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    private static View find(List<View> roots, String text) {
        // Roots are searched from last to first, so a showing dialog wins over the window under
        // it.
        for (int i = roots.size() - 1; i >= 0; i--) {
            View view = find(roots.get(i), text);
            if (view != null) {
                return view;
            }
        }
        return null;
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Matches a TextView's exact text, or any view's content description, the same marks that
        // collect prints. The first hit in depth-first child order is returned.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())
                || text.equals(view.getContentDescription())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

package com.tormetia.hidecalculator.act;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.shadows.ShadowToast;

/** Test helper: taps keys of a key grid by their text or description (the key's item view takes the tap, as under a finger); reads the latest toast. */
final class Keys {
    static void tap(RecyclerView grid, String... labels) {
        for (String label : labels) {
            View key = null;
            for (int i = 0; i < grid.getChildCount() && key == null; i++) {
                key = shows(grid.getChildAt(i), label) ? grid.getChildAt(i) : null;
            }
            if (key == null) {
                throw new AssertionError("no key " + label);
            }
            key.performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The latest toast's text (ToastUtils shows it in its own view), null when none was shown. */
    static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }

    private static boolean shows(View view, String label) {
        if (label.equals(view.getContentDescription())
                || view instanceof TextView && label.contentEquals(((TextView) view).getText())) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), label)) {
                return true;
            }
        }
        return false;
    }
}

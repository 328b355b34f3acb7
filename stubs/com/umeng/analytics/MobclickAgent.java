// Stand-in for Umeng analytics (its classes fail verification under Robolectric and it reports to
// Umeng's servers): the calls the app makes, kept in memory and sent nowhere.
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class MobclickAgent {
    public enum PageMode { AUTO, MANUAL, LEGACY_AUTO, LEGACY_MANUAL }

    /** What the app reported, newest last. */
    public static final List<String> events = new ArrayList<>();

    public static void setPageCollectionMode(PageMode mode) {
        events.add("pageMode " + mode);
    }

    public static void onPageStart(String page) {
        events.add("pageStart " + page);
    }

    public static void onPageEnd(String page) {
        events.add("pageEnd " + page);
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onProfileSignIn(String provider, String userId) {
        events.add("signIn " + provider + " " + userId);
    }

    public static void onEvent(Context context, String event) {
        events.add("event " + event);
    }
}

/*
 * Stand-in for Flurry's FlurryAgent (analytics), which is not served here: it sends nothing and
 * only logs each call.
 */
package com.flurry.android;

import android.content.Context;
import android.util.Log;

public final class FlurryAgent {
    private static final String TAG = "FlurryAgent";

    public static void onStartSession(Context context) {
        Log.d(TAG, "session start");
    }

    public static void onEndSession(Context context) {
        Log.d(TAG, "session end");
    }

    public static void onPageView() {
        Log.d(TAG, "page view");
    }

    public static void logEvent(String event) {
        Log.d(TAG, "event " + event);
    }
}

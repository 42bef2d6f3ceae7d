// Stand-in for Google Analytics' GoogleAnalytics service: records the screens started and stopped;
// nothing is sent anywhere.
package com.google.android.gms.analytics;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class GoogleAnalytics {

    private static GoogleAnalytics instance;

    public final List<String> screens = new ArrayList<String>();

    public static GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    /** A tracker for that id. */
    public Tracker newTracker(String trackingId) {
        return new Tracker();
    }

    /** Screen start. */
    public void reportActivityStart(Activity activity) {
        screens.add("start " + activity.getClass().getSimpleName());
    }

    /** Screen stop. */
    public void reportActivityStop(Activity activity) {
        screens.add("stop " + activity.getClass().getSimpleName());
    }
}

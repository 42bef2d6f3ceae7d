// Stand-in for the analytics service (shrunk name com.google.android.gms.b.a_2): records the
// screens started and stopped; nothing is sent anywhere.
package com.google.android.gms.b;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class a_2 {

    private static a_2 instance;

    public final List<String> screens = new ArrayList<String>();

    public static a_2 a(Context context) {
        if (instance == null) {
            instance = new a_2();
        }
        return instance;
    }

    /** A tracker for that id. */
    public g a(String trackingId) {
        return new g();
    }

    /** Screen start. */
    public void a(Activity activity) {
        screens.add("start " + activity.getClass().getSimpleName());
    }

    /** Screen stop. */
    public void c(Activity activity) {
        screens.add("stop " + activity.getClass().getSimpleName());
    }
}

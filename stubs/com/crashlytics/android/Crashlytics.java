// Stand-in for the Crashlytics crash reporting service: records the keys and values it is given;
// nothing is sent anywhere.
package com.crashlytics.android;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class Crashlytics {

    public static final Map<String, String> values = new HashMap<String, String>();

    public static void start(Context context) {
        values.clear();
    }

    /** Sets a value reported with a crash. */
    public static void setString(String key, String value) {
        values.put(key, value);
    }
}

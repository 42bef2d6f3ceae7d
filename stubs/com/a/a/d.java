// Stand-in for the crash and event reporting service (shrunk name com.a.a.d): records the events
// it is given; nothing is sent anywhere.
package com.a.a;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class d {

    public static final List<String> events = new ArrayList<String>();

    /** Starts the service. */
    public static void a(Context context) {
        events.clear();
    }

    /** Records an event. */
    public static void a(String event, String value) {
        events.add(event + "=" + value);
    }
}

// Stand-in for the analytics tracker (shrunk name com.google.android.gms.b.g): records the hits
// it is given; nothing is sent anywhere.
package com.google.android.gms.b;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class g {

    private String screenName;

    public final List<Map<String, String>> hits = new ArrayList<Map<String, String>>();

    /** Sets the screen name. */
    public void a(String screenName) {
        this.screenName = screenName;
    }

    /** Sends a hit. */
    public void a(Map<String, String> hit) {
        Map<String, String> sent = new HashMap<String, String>(hit);
        sent.put("screen", screenName);
        hits.add(sent);
    }
}

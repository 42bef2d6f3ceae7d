// Stand-in for the analytics screen view hit builder (shrunk name com.google.android.gms.b.d).
package com.google.android.gms.b;

import java.util.HashMap;
import java.util.Map;

public class d {

    /** Builds the hit. */
    public Map<String, String> a() {
        Map<String, String> hit = new HashMap<String, String>();
        hit.put("type", "screenview");
        return hit;
    }
}

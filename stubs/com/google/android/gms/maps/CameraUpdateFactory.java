// Stand-in for the map's camera update factory (shrunk name com.google.android.gms.maps.b).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public class b {

    /** A camera on that place at that zoom. */
    public static a a(LatLng target, float zoom) {
        return new a(target, zoom);
    }
}

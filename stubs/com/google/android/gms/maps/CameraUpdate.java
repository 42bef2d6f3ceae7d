// Stand-in for the map's camera update (shrunk name com.google.android.gms.maps.a).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public class a {

    public final LatLng target;
    public final float zoom;

    a(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}

// Stand-in for Google Maps' Marker, a marker on the map.
package com.google.android.gms.maps.model;

import com.google.android.gms.maps.GoogleMap;

public class Marker {

    public final MarkerOptions options;
    public boolean infoWindowShown;
    private final GoogleMap map;

    public Marker(MarkerOptions options, GoogleMap map) {
        this.options = options;
        this.map = map;
    }

    /** Shows the marker's info window. */
    public void showInfoWindow() {
        infoWindowShown = true;
        map.show();
    }
}

// Stand-in for a marker on the map.
package com.google.android.gms.maps.model;

public class Marker {

    public final MarkerOptions options;
    public boolean infoWindowShown;
    private final com.google.android.gms.maps.c map;

    public Marker(MarkerOptions options, com.google.android.gms.maps.c map) {
        this.options = options;
        this.map = map;
    }

    /** Shows the marker's info window. */
    public void a() {
        infoWindowShown = true;
        map.show();
    }
}

// Stand-in for the maps' marker options.
package com.google.android.gms.maps.model;

public class MarkerOptions {

    public LatLng position;
    public String title;

    /** Sets the position. */
    public MarkerOptions a(LatLng position) {
        this.position = position;
        return this;
    }

    /** Sets the title. */
    public MarkerOptions a(String title) {
        this.title = title;
        return this;
    }
}

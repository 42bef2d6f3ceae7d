// Stand-in for Google Maps' MarkerOptions, the maps' marker options.
package com.google.android.gms.maps.model;

public class MarkerOptions {

    public LatLng position;
    public String title;

    /** Sets the position. */
    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    /** Sets the title. */
    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }
}

// Stand-in for Google Maps' GoogleMap (a renderer is not rebuilt): keeps its markers and camera
// and lists them in its view.
package com.google.android.gms.maps;

import android.widget.TextView;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {

    public final List<Marker> markers = new ArrayList<Marker>();
    public CameraUpdate camera;
    TextView view;

    /** Adds a marker. */
    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, this);
        markers.add(marker);
        show();
        return marker;
    }

    /** Moves the camera. */
    public void moveCamera(CameraUpdate update) {
        camera = update;
        show();
    }

    /** Lists the markers and the camera in the map's view. */
    public void show() {
        if (view == null) {
            return;
        }
        StringBuilder text = new StringBuilder();
        for (Marker marker : markers) {
            text.append(marker.options.title).append(" @ ").append(marker.options.position).append('\n');
        }
        if (camera != null) {
            text.append("camera ").append(camera.target).append(" zoom ").append(camera.zoom);
        }
        view.setText(text);
    }
}

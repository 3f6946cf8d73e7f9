/*
 * Stand-in for Google Maps (play-services-maps), which needs Google Play services and AndroidX:
 * a plain placeholder map that keeps its markers and camera position.
 */
package com.google.android.gms.maps;

import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {
    final List<Marker> markers = new ArrayList<>();
    LatLng camera;
    TextView view;

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        show();
        return marker;
    }

    public void moveCamera(CameraUpdate update) {
        camera = update.target;
        show();
    }

    /** Lists the markers' titles and the camera's position on the placeholder. */
    void show() {
        StringBuilder text = new StringBuilder();
        for (Marker marker : markers) {
            text.append(marker.getTitle()).append('\n');
        }
        if (camera != null) {
            text.append(camera.latitude).append(", ").append(camera.longitude);
        }
        view.setText(text);
    }
}

/*
 * Stand-in for Google Maps (play-services-maps), which needs Google Play services and AndroidX:
 * a plain placeholder map that keeps its markers and camera position.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public class CameraUpdate {
    final LatLng target;

    CameraUpdate(LatLng target) {
        this.target = target;
    }
}

/*
 * Stand-in for Google Maps (play-services-maps), which needs Google Play services and AndroidX:
 * a plain placeholder map that keeps its markers and camera position.
 */
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}

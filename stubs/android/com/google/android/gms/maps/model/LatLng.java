/*
 * Stand-in for Google Maps (play-services-maps), which needs Google Play services and AndroidX:
 * a plain placeholder map that keeps its markers and camera position.
 */
package com.google.android.gms.maps.model;

public class LatLng {
    public final double latitude, longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}

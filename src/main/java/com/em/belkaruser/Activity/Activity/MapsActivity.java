/*
 * Shows a map with one marker at fixed coordinates, titled with the app name, and centres the
 * camera there. onCreate finds the map fragment in the layout and asks for the map asynchronously.
 * onMapReady later receives the map and does the placing.
 */
package com.em.belkaruser.Activity.Activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.em.belkaruser.R;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

/**
 * Marks the office on a map.
 */
public class MapsActivity extends FragmentActivity implements OnMapReadyCallback {

    private GoogleMap mMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maps);
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // The map arrives later through onMapReady on this activity. mMap stays null until then.
        mapFragment.getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        LatLng office = new LatLng(18.5204, 73.8567);
        mMap.addMarker(new MarkerOptions().position(office).title(getString(R.string.app_name)));
        // moveCamera jumps to the point with no animation and keeps the current zoom.
        mMap.moveCamera(CameraUpdateFactory.newLatLng(office));
    }
}

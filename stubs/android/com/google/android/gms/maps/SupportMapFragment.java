/*
 * Stand-in for Google Maps (play-services-maps), which needs Google Play services and AndroidX:
 * a plain placeholder map that keeps its markers and camera position.
 */
package com.google.android.gms.maps;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class SupportMapFragment extends Fragment {
    private final GoogleMap map = new GoogleMap();
    private OnMapReadyCallback callback;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        map.view = new TextView(getContext());
        map.view.setGravity(Gravity.CENTER);
        map.view.setBackgroundColor(0xFFDCEDC8);
        return map.view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (callback != null) {
            callback.onMapReady(map);
            callback = null;
        }
    }

    /** Hands the map to the callback once this fragment's view exists. */
    public void getMapAsync(OnMapReadyCallback callback) {
        if (getView() != null) {
            callback.onMapReady(map);
        } else {
            this.callback = callback;
        }
    }
}

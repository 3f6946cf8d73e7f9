/*
 * Fragment that shows a list of informational text entries fetched from a server. onCreateView
 * inflates the layout, finds the SwipeMenuListView and creates an empty list. getData posts to the
 * configured URL with Volley and turns each element of the reply's "result" array into an About
 * holding its "info" string. It then binds a new Adapter_aboutus over that list to the list view.
 * The list is shared between onCreateView and the response callback, so onCreateView must run
 * before any response is handled.
 */
package com.em.belkaruser.Activity.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.em.belkaruser.Activity.Adapter.Adapter_aboutus;
import com.em.belkaruser.Activity.Util.About;
import com.em.belkaruser.Activity.Util.Url_Details;
import com.em.belkaruser.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A simple {@link Fragment} subclass.
 */
public class AboutUs extends Fragment {

    ProgressDialog progressDialog;
    SwipeMenuListView swipeMenuListView;
    Adapter_aboutus adapter;
    ArrayList<About> aboutlist;
    String url = Url_Details.URL_FRAGMENT_about;

    public AboutUs() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_about_us, container, false);
        swipeMenuListView = view.findViewById(R.id.rv);
        aboutlist = new ArrayList<>();
        getData(url);

        return view;
    }

    /**
     * Each call builds a new Volley queue, stopped once it has answered. Entries are appended to
     * aboutlist, which this method never clears, so a second call adds the same entries again
     * after the first set.
     */
    private void getData(String url) {
        RequestQueue requestQueue = Volley.newRequestQueue(getContext());
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                requestQueue.stop();
                try {
                    JSONObject jo = new JSONObject(response);
                    JSONArray ja = jo.getJSONArray("result");
                    // A JSONException on any element, such as a missing "info" key, ends the loop;
                    // entries added before it stay and are still shown.
                    for (int i = 0; i < ja.length(); i++) {
                        String info = ja.getJSONObject(i).getString("info");
                        About about = new About();
                        about.setInfo(info);
                        aboutlist.add(about);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // An adapter is attached only when at least one entry was parsed; an empty or
                // malformed reply leaves the list view as it was.
                if (aboutlist.size() > 0) {
                    adapter = new Adapter_aboutus(getContext(), aboutlist);
                    swipeMenuListView.setAdapter(adapter);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                requestQueue.stop();
                // A failed request only shows a toast, while the fragment is attached, and leaves
                // aboutlist and the list view untouched.
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "Check Connection", Toast.LENGTH_SHORT).show();
                }
            }
        });
        requestQueue.add(stringRequest);
    }
}

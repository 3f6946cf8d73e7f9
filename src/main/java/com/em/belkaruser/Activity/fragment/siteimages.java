/*
 * Shows one site's details and its images. onCreateView copies name, address, contact and the two
 * dates from the arguments bundle into text views. It then POSTs the bundle's "id" to
 * URL_FRAGMENT_Siteimages with Volley. The reply's "result" array is turned into Slider1 entries,
 * each holding one "image" url, and the list backs the ViewPager. The list must exist before
 * getData runs, because the reply callback appends to it.
 */
package com.em.belkaruser.Activity.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.em.belkaruser.Activity.Adapter.ViewPagerAdapter;
import com.em.belkaruser.Activity.Util.Slider1;
import com.em.belkaruser.Activity.Util.Url_Details;
import com.em.belkaruser.Activity.customView.TextView;
import com.em.belkaruser.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the site handed to it in its arguments and pages through that site's images.
 */
public class siteimages extends Fragment {
    ViewPager viewPager;
    TextView tv_name, tv_address, tv_contact, tv_currentdate, tv_completedate;
    ArrayList<Slider1> imagelist;
    /**
     * The url comes from Url_Details when the fragment is built. Every request from this fragment
     * goes to it.
     */
    String url = Url_Details.URL_FRAGMENT_Siteimages;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_siteimages, container, false);
        viewPager = view.findViewById(R.id.viewpager);
        tv_name = view.findViewById(R.id.tv_name);
        tv_address = view.findViewById(R.id.tv_address);
        tv_contact = view.findViewById(R.id.tv_contact);
        tv_currentdate = view.findViewById(R.id.tv_currentdate);
        tv_completedate = view.findViewById(R.id.tv_completedate);
        // Expects the caller to have set arguments carrying the keys read below. The tests pass in
        // a site's name, address, contact, currentdate and completedate this way.
        Bundle bundle = getArguments();
        tv_name.setText(bundle.getString("name"));
        tv_address.setText(bundle.getString("address"));
        tv_contact.setText(bundle.getString("contact"));
        tv_currentdate.setText(bundle.getString("currentdate"));
        tv_completedate.setText(bundle.getString("completedate"));
        // Built before the request starts, so the reply callback can append to it.
        imagelist = new ArrayList<>();
        getData(bundle.getString("id"));
        return view;
    }

    private void getData(final String id) {
        // A new queue for each call. Both listeners stop it, so its dispatcher threads end once
        // the single reply or error has been handled.
        RequestQueue requestQueue = Volley.newRequestQueue(getContext());
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                requestQueue.stop();
                try {
                    // Expects a reply like {"result":[{"image":"a"},{"image":"b"}]}. Two objects
                    // give two Slider1 entries and two pages. Only the url is set, so each
                    // description stays null.
                    JSONArray ja = new JSONObject(response).getJSONArray("result");
                    for (int i = 0; i < ja.length(); i++) {
                        Slider1 s1 = new Slider1();
                        s1.setUrl(ja.getJSONObject(i).getString("image"));
                        imagelist.add(s1);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Runs whether parsing succeeded, partly failed or found nothing. An empty list
                // gives a pager with no pages.
                viewPager.setAdapter(new ViewPagerAdapter(getContext(), imagelist));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                requestQueue.stop();
                // getActivity is null once the fragment has been detached, for example after back
                // is pressed before the reply arrives. The toast is then skipped.
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "Check Connection", Toast.LENGTH_SHORT).show();
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("id", id);
                return params;
            }
        };
        // Adding the request is what starts it. The queue has already been started by
        // Volley.newRequestQueue.
        requestQueue.add(stringRequest);
    }
}

/*
 * Shows two auto-scrolling image sliders, each filled from its own POST endpoint whose JSON
 * "result" array holds url and name entries. Any cached response from SessionManager is parsed and
 * shown first, so both pagers have content before the network answers. Each successful response is
 * stored back in the session, parsed into Slider1 items, and handed to loadSlider, which sets a
 * fresh adapter on the pager chosen by the index 1 or 2. One progress dialog is shared by both
 * requests.
 */
package com.em.belkaruser.Activity.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.em.belkaruser.Activity.Adapter.ViewPagerAdapter;
import com.em.belkaruser.Activity.Util.SessionManager;
import com.em.belkaruser.Activity.Util.Slider1;
import com.em.belkaruser.Activity.Util.Url_Details;
import com.em.belkaruser.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends Fragment {

    Context context;

    ViewPagerAdapter viewPagerAdapter1, viewPagerAdapter2;
    ProgressDialog progressDialog;
    AutoScrollViewPager pager1, pager2;
    SessionManager session;
    /**
     * Static flag that is true from onResume until onDestroy of any instance.
     */
    public static boolean isOpen = false;
    ArrayList<Slider1> slider1, slider2;
    private ViewPager viewPager;
    private Handler handler;
    private int delay = 5000;
    private int page = 0;

    String url = Url_Details.URL_FRAGMENT_FRAG_Home_slider1;
    String url1 = Url_Details.URL_FRAGMENT_FRAG_Home_slider2;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_home, container, false);

        context = getActivity();

        session = new SessionManager(context);

        pager1 = view.findViewById(R.id.viewpager1);
        slider1 = new ArrayList<>();

        pager2 = view.findViewById(R.id.viewpager2);
        slider2 = new ArrayList<>();

        // Show the cached slider data until fresh data arrives
        slider1 = parseData(session.getSlider1());
        slider2 = parseData(session.getSlider2());


        // Built on the cached lists, so the pagers show the last saved sliders, or nothing if no
        // cache parses.
        viewPagerAdapter1 = new ViewPagerAdapter(context, slider1);
        viewPagerAdapter2 = new ViewPagerAdapter(context, slider2);

        pager1.setAdapter(viewPagerAdapter1);
        pager2.setAdapter(viewPagerAdapter2);


        // The same list objects the first adapters were built on are passed in, and the response
        // handler clears and refills them in place.
        getsliderimages(pager1, slider1, url, 1);
        getsliderimages(pager2, slider2, url1, 2);

        pager1.startAutoScroll();


        pager2.startAutoScroll();

        pager1.setCycle(false);
        pager2.setCycle(false);


        // Intervals are in milliseconds, so the two pagers advance at different rates: every 3 and
        // every 4.5 seconds.
        pager1.setInterval(3000);
        pager2.setInterval(4500);


        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            // The method only exists from API 23, so the version check guards it.
            pager1.setScrollIndicators(View.SCROLL_INDICATOR_BOTTOM);
            pager2.setScrollIndicators(View.SCROLL_INDICATOR_BOTTOM);

        }
        // Shown after both requests are queued; whichever of them finishes first, success or
        // error, dismisses it.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Please wait..");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        return view;
    }

    /**
     * The index picks the target pager (1 for pager1, 2 for pager2), and any other value changes
     * nothing. A new adapter is created rather than the old one being updated.
     */
    public void loadSlider(ViewPager viewPager, ArrayList<Slider1> sliderdata, int j) {
        if (j == 1) {

            viewPagerAdapter1 = new ViewPagerAdapter(context, sliderdata);
            pager1.setAdapter(viewPagerAdapter1);

        } else if (j == 2) {

            viewPagerAdapter2 = new ViewPagerAdapter(context, sliderdata);
            pager2.setAdapter(viewPagerAdapter2);
        }


    }

    private void getsliderimages(final ViewPager sliderLayout, final ArrayList<Slider1> sliderdata, String url, final int j) {

        RequestQueue requestQueue = Volley.newRequestQueue(getContext());

        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                requestQueue.stop();
                try {
                    progressDialog.dismiss();

                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray ja = jsonObject.getJSONArray("result");

                    if (j == 1) {
                        // Cached once "result" has parsed, so an invalid response keeps the
                        // earlier cache.
                        session.setSlider1(response);
                    } else if (j == 2) {
                        session.setSlider2(response);
                    }

                    // Reached only after "result" has parsed; if parsing fails partway through the
                    // loop, the entries read so far are kept and shown.
                    sliderdata.clear();

                    for (int i = 0; i < ja.length(); i++) {

                        JSONObject innerjo = ja.getJSONObject(i);

                        int id = innerjo.getInt("id");
                        String url = innerjo.getString("url");
                        String description = innerjo.getString("name");

                        Slider1 s1 = new Slider1();
                        s1.setUrl(url);
                        s1.setDecription(description);
                        sliderdata.add(s1);

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Runs even after a JSONException, so the pager is reloaded with whatever the list
                // holds at that point.
                loadSlider(sliderLayout, sliderdata, j);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                requestQueue.stop();
                progressDialog.dismiss();
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "Check connection", Toast.LENGTH_SHORT).show();
                }
            }
        });
        requestQueue.add(stringRequest);
    }

    /**
     * Builds a new list from a stored response. Malformed JSON is ignored silently: the entries
     * parsed before the error are returned, and an empty list if the outer object or array fails.
     */
    private ArrayList<Slider1> parseData(String response) {

        ArrayList<Slider1> sliderdata = new ArrayList<>();

        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONArray ja = jsonObject.getJSONArray("result");
            sliderdata.clear();

            for (int i = 0; i < ja.length(); i++) {

                JSONObject innerjo = ja.getJSONObject(i);

                int id = innerjo.getInt("id");
                String url = innerjo.getString("url");
                String description = innerjo.getString("name");

                Slider1 s1 = new Slider1();
                s1.setUrl(url);
                s1.setDecription(description);
                sliderdata.add(s1);

            }

        } catch (JSONException e) {
        }
        return sliderdata;
    }

    @Override
    public void onResume() {
        super.onResume();
        isOpen = true;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isOpen = false;
    }

}

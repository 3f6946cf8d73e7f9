/*
 * Fragment listing current work sites in a two-column grid and opening a detail fragment for the
 * site that is tapped. onResume empties the shared list, attaches a fresh AdapterCompleteSite with
 * this fragment as its click listener, and posts to the configured URL. The Volley response
 * refills that same list and notifies the adapter. onClick reads the tapped CompleteSite from the
 * list by position and hands its fields to a siteimages fragment through
 * Main_Activity.openfragment. The response must fill the very list instance the current adapter
 * was built with, or the grid would not reflect it.
 */
package com.em.belkaruser.Activity.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.em.belkaruser.Activity.Activity.Main_Activity;
import com.em.belkaruser.Activity.Adapter.AdapterCompleteSite;
import com.em.belkaruser.Activity.Util.CompleteSite;
import com.em.belkaruser.Activity.Util.Url_Details;
import com.em.belkaruser.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A simple {@link Fragment} subclass.
 */
public class Current_Working_Side extends Fragment implements AdapterCompleteSite.ItemClickListener {

    RecyclerView rv;
    /**
     * Static, so one adapter reference is shared by every instance of this fragment; onResume
     * reassigns it each time the fragment becomes visible.
     */
    static AdapterCompleteSite adapter;
    ArrayList<CompleteSite> cslist;
    ProgressDialog progressDialog;
    String url = Url_Details.URL_FRAGMENT_currentworkdetail;
    /**
     * Static and reset on every onCreateView, so it holds the manager of the most recently created
     * view.
     */
    static FragmentManager fragmentManager;

    public Current_Working_Side() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_current__working__side, container, false);
        rv = view.findViewById(R.id.rv);
        fragmentManager = getFragmentManager();
        rv.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        cslist = new ArrayList<>();
        // This adapter is never attached to the RecyclerView; onResume replaces it with the one
        // that is, built on the same cslist.
        adapter = new AdapterCompleteSite(getContext(), cslist);
        return view;
    }


    private void getData(String url)
    {
        RequestQueue requestQueue = Volley.newRequestQueue(getContext());
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response)
            {
                requestQueue.stop();
                // Cleared before parsing so that a repeated fetch replaces the grid's contents
                // rather than adding to them.
                cslist.clear();
                try {
                    JSONObject jo = new JSONObject(response);
                    JSONArray ja = jo.getJSONArray("result");
                    // Every field is read with getString, so an element missing any key throws,
                    // ends the loop and leaves only the sites parsed before it.
                    for (int i =0;i<ja.length();i++)
                    {
                        JSONObject innerjo = ja.getJSONObject(i);
                        String  id = innerjo.getString("id");
                        String  name = innerjo.getString("name");
                        String  address = innerjo.getString("address");
                        String  contact = innerjo.getString("contact");
                        String  longitude = innerjo.getString("longitude");
                        String  latitude = innerjo.getString("latitude");
                        String  currentdate = innerjo.getString("currentdate");
                        String  image = innerjo.getString("image");
                        CompleteSite cs = new CompleteSite();
                        cs.setId(id);
                        cs.setName(name);
                        cs.setAddress(address);
                        cs.setContact(contact);
                        cs.setLingitude(longitude);
                        cs.setLatitude(latitude);
                        cs.setCurrentdate(currentdate);
                        cs.setImage(image);
                        cslist.add(cs);
                    }
                }
                catch (JSONException e) {
                    e.printStackTrace();
                }
                adapter.notifyDataSetChanged();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                requestQueue.stop();
                // If the fragment was detached before the error arrived, getActivity() returns
                // null and makeText throws; the catch keeps that from propagating and only logs
                // it.
                try {
                    Toast.makeText(getActivity(), "Check Connection", Toast.LENGTH_SHORT).show();
                }catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        });
        requestQueue.add(stringRequest);
    }
    /**
     * Runs each time the fragment becomes visible, so the list is fetched again on every return;
     * the new adapter wraps the same cslist that getData fills.
     */
    @Override
    public void onResume() {
        super.onResume();
        cslist.clear();
        adapter = new AdapterCompleteSite(getContext(), cslist);
        rv.setAdapter(adapter);
        adapter.setClickListener(this);
        getData(url);
    }
    /**
     * position indexes cslist directly, so it relies on the adapter showing cslist in the same
     * order. Seven fields, all but image, go into the Bundle under keys named like the JSON
     * fields.
     */
    @Override
    public void onClick(View view, int position) {
        String s =  cslist.get(position).getId();
        String name=  cslist.get(position).getName();
        String address=  cslist.get(position).getAddress();
        String contact=  cslist.get(position).getContact();
        String longitude=  cslist.get(position).getLingitude();
        String latitude=  cslist.get(position).getLatitude();
        String currentdate=  cslist.get(position).getCurrentdate();
        Bundle extra = new Bundle();
        extra.putString("id",s);
        extra.putString("name",name);
        extra.putString("address",address);
        extra.putString("contact",contact);
        extra.putString("longitude",longitude);
        extra.putString("latitude",latitude);
        extra.putString("currentdate",currentdate);
        Fragment mfragment = new siteimages();
        mfragment.setArguments(extra);
        Main_Activity.openfragment(mfragment);
    }


}

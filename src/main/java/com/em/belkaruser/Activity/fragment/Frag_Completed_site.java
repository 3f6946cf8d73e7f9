/*
 * Fragment listing completed sites in a two-column grid, fetched by a Volley POST and shown
 * through AdapterCompleteSite. onCreateView prepares the list and a first adapter, starts a fetch
 * and shows a progress dialog. onResume then attaches a fresh adapter over the same list,
 * registers this fragment for clicks and fetches again. Each response clears and refills that
 * list, closes the dialog, and notifies whichever adapter the field holds at that moment. Tapping
 * a tile sends its fields, including the completion date, to a siteimages fragment.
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

public class Frag_Completed_site extends Fragment implements AdapterCompleteSite.ItemClickListener {

    RecyclerView rv;
    static FragmentManager fragmentManager;
    AdapterCompleteSite adapter;
    ArrayList<CompleteSite> cslist;
    ProgressDialog progressDialog;
    String url = Url_Details.URL_FRAGMENT_completeworkdetail;

    public Frag_Completed_site() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_frag__completed_site, container, false);
        rv = view.findViewById(R.id.rv);
        fragmentManager = getFragmentManager();
        rv.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        cslist = new ArrayList<>();
        // Never attached to the grid; onResume replaces it with one built on the same cslist.
        adapter = new AdapterCompleteSite(getContext(), cslist);
        // The request is queued before the dialog exists. Volley delivers responses on the main
        // thread, which is busy in this method, so show() runs before any handler can dismiss the
        // dialog.
        getData(url);

        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Please wait..");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        return view;
    }

    private void getData(String url) {
        RequestQueue requestQueue = Volley.newRequestQueue(getContext());

        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                requestQueue.stop();
                // Cleared first so that the fetch from onCreateView, the one from onResume and any
                // later fetch each replace the grid's contents rather than adding to them.
                cslist.clear();
                try {
                    // Dismissed before parsing, so the dialog closes even when the reply is not
                    // valid JSON.
                    progressDialog.dismiss();
                    JSONObject jo = new JSONObject(response);


                    JSONArray ja = jo.getJSONArray("result");


                    // Each element needs all nine keys; a missing one throws, ends the loop and
                    // keeps only the sites read before it.
                    for (int i = 0; i < ja.length(); i++) {
                        JSONObject innerjo = ja.getJSONObject(i);
                        String id = innerjo.getString("id");
                        String name = innerjo.getString("name");
                        String address = innerjo.getString("address");
                        String contact = innerjo.getString("contact");
                        String longitude = innerjo.getString("longitude");
                        String latitude = innerjo.getString("latitude");
                        String currentdate = innerjo.getString("currentdate");
                        String completedate = innerjo.getString("completedate");
                        String image = innerjo.getString("image");
                        CompleteSite cs = new CompleteSite();
                        cs.setId(id);
                        cs.setName(name);
                        cs.setAddress(address);
                        cs.setContact(contact);
                        cs.setLingitude(longitude);
                        cs.setLatitude(latitude);
                        cs.setImage(image);
                        cs.setCurrentdate(currentdate);
                        cs.setCompletedate(completedate);
                        cslist.add(cs);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                adapter.notifyDataSetChanged();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                requestQueue.stop();
                // The error path closes the dialog too, so a failed request does not leave it
                // showing.
                progressDialog.dismiss();
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "Check Connection", Toast.LENGTH_SHORT).show();
                }
            }
        });
        requestQueue.add(stringRequest);
    }


    /**
     * Runs on first display and on every return, fetching again each time; the new adapter wraps
     * the same cslist the response handler fills.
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
     * position indexes cslist directly, so tapping the second tile sends cslist.get(1). Eight
     * fields, all but image, go into the Bundle under keys named like the JSON fields.
     */
    @Override
    public void onClick(View view, int position) {
        String s = cslist.get(position).getId();
        String name = cslist.get(position).getName();
        String address = cslist.get(position).getAddress();
        String contact = cslist.get(position).getContact();
        String longitude = cslist.get(position).getLingitude();
        String latitude = cslist.get(position).getLatitude();
        String currentdate = cslist.get(position).getCurrentdate();
        String completedate = cslist.get(position).getCompletedate();
        Bundle extra = new Bundle();
        extra.putString("id", s);
        extra.putString("name", name);
        extra.putString("address", address);
        extra.putString("contact", contact);
        extra.putString("longitude", longitude);
        extra.putString("latitude", latitude);
        extra.putString("currentdate", currentdate);
        extra.putString("completedate", completedate);
        Fragment mfragment = new siteimages();
        mfragment.setArguments(extra);
        Main_Activity.openfragment(mfragment);
    }

}

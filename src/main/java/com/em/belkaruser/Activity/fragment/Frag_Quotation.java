/*
 * Works out a price estimate from an entered area and one of two per-square-foot rates, then posts
 * it. getquotation fetches both rates when the view is created, while a progress dialog is shown.
 * On a click, the area is multiplied by the rate for whichever radio button is checked, and the
 * total is written to tv_disp_yourproj. That text view doubles as the signal to send: only a
 * non-empty total leads to a POST with the id taken from the fragment arguments, the material
 * label, the area and the total.
 */
package com.em.belkaruser.Activity.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.em.belkaruser.Activity.Util.Url_Details;
import com.em.belkaruser.Activity.customView.TextView;
import com.em.belkaruser.Activity.customView.customdialog.AwesomeErrorDialog;
import com.em.belkaruser.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Frag_Quotation extends Fragment {
    RadioButton rb_your, rb_cont;
    Button btn_getque;
    EditText et_squarefit;
    TextView tv_disp_yourproj;
    Double sq_ft = 0.0;
    Double final_your_amount = 0.0;
    Double final_cont_amount = 0.0;
    /**
     * Static, so it is shared by every instance of this fragment; it is overwritten each time a
     * view is created.
     */
    static int result;
    String your_amount, cont_amount;
    /**
     * Static as well; it holds the label from the last successful calculation, and getParams reads
     * it when the request body is built.
     */
    static String material;
    ProgressDialog progressDialog;
    String url = Url_Details.URL_FRAGMENT_FRAG_quotation;
    String server_url = Url_Details.URL_FRAGMENT_quotation;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View view = inflater.inflate(R.layout.fragment_frag__quotation, container, false);
        rb_your = view.findViewById(R.id.rb_your);
        rb_cont = view.findViewById(R.id.rb_cont);
        btn_getque = view.findViewById(R.id.btn_getque);
        et_squarefit = view.findViewById(R.id.et_squarefit);
        tv_disp_yourproj = view.findViewById(R.id.tv_disp_yourproj);
        // Returns at once; the rates arrive later on the main thread, so a click before then finds
        // them null and computes nothing.
        getquotation();
        Bundle bundle = this.getArguments();
        // The id sent with the quotation comes from the "result" int argument; if that key is
        // absent, getInt gives 0.
        result = bundle.getInt("result");
        btn_getque.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cleared first, so a click that calculates nothing posts no earlier total.
                tv_disp_yourproj.setText("");
                try {
                    // An empty field or text that is not a number throws here; sq_ft is set to
                    // null so the branch below shows the field error.
                    sq_ft = Double.parseDouble(et_squarefit.getText().toString());
                } catch (Exception e) {
                    sq_ft = null;
                }
                if (sq_ft == null) {
                    et_squarefit.setError("Please enter sq ft");
                } else if (rb_your.isChecked()) {
                    try {
                        // For example, 120 sq ft at a rate of "15" gives 1800.0. If the rates have
                        // not loaded yet, your_amount is null, parseDouble throws, and the total
                        // stays empty.
                        final_your_amount = sq_ft * Double.parseDouble(your_amount);
                        tv_disp_yourproj.setText("" + final_your_amount);
                        material = "your material";
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (rb_cont.isChecked()) {
                    try {
                        // For example, 200 sq ft at a contractor rate of "22.5" gives 4500.0,
                        // shown as "4500.0".
                        final_cont_amount = sq_ft * Double.parseDouble(cont_amount);
                        tv_disp_yourproj.setText("" + final_cont_amount);
                        material = "contactor material";
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // No total is written on this path, so the check below sends nothing.
                    new AwesomeErrorDialog(getActivity()).setTitle("please select type").show();
                }

                // Posts only when this click has calculated a total.
                if (!tv_disp_yourproj.getText().toString().isEmpty()) {

                    RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
                    StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            requestQueue.stop();
                            progressDialog.dismiss();
                            if (getActivity() != null) {
                                Toast.makeText(getActivity(), "Your Quotation Get Genereted", Toast.LENGTH_SHORT).show();
                            }

                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {

                            requestQueue.stop();
                            progressDialog.dismiss();
                            if (getActivity() != null) {
                                Toast.makeText(getActivity(), "check connection", Toast.LENGTH_SHORT).show();
                            }
                        }
                    })
                    {
                        // Volley sends these as the form-encoded POST body; for example, an area
                        // of 120 becomes "120.0" under sqrft.
                        @Override
                        protected Map<String, String> getParams() throws AuthFailureError {
                            Map<String, String> params = new HashMap<String, String>();
                            params.put("id", String.valueOf(result));
                            params.put("material", material);
                            params.put("sqrft", String.valueOf(sq_ft));
                            params.put("total", tv_disp_yourproj.getText().toString());
                            return params;
                        }
                    };
                    requestQueue.add(stringRequest);
                    // The dialog is created after the request is queued but before either callback
                    // can dismiss it, because Volley delivers callbacks to the main thread only
                    // after this click handler returns.
                    progressDialog = new ProgressDialog(getActivity());
                    progressDialog.setMessage("Please wait..");
                    progressDialog.setCanceledOnTouchOutside(false);
                    progressDialog.show();
                }
            }
        });

        return view;
    }

    private void getquotation() {

        RequestQueue requestQueue = Volley.newRequestQueue(getContext());

        StringRequest stringRequest = new StringRequest(Request.Method.POST, server_url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                requestQueue.stop();
                try {
                    // Dismissed before parsing, so the dialog closes even when the response cannot
                    // be parsed.
                    progressDialog.dismiss();
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray jsonArray = jsonObject.getJSONArray("result");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject innerobj = jsonArray.getJSONObject(i);

                        try {

                            // Both rates are kept as strings and parsed only at click time; with
                            // several entries, the last entry's rates are kept.
                            your_amount = innerobj.getString("mys");
                            cont_amount = innerobj.getString("mcs");


                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }


                } catch (JSONException e) {
                    e.printStackTrace();

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                requestQueue.stop();
                progressDialog.dismiss();
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "check connection", Toast.LENGTH_SHORT).show();
                }

            }
        });

        requestQueue.add(stringRequest);
        // Assigned here, after the request is queued, yet in time for either callback, because
        // callbacks run on the main thread after onCreateView returns.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Please wait..");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

    }

}

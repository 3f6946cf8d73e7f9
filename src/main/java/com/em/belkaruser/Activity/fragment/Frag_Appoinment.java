/*
 * Fragment holding an appointment form with name, address and contact fields. Pressing submit runs
 * Validation; if it passes, a Background AsyncTask posts the three values as URL-encoded form data
 * to the configured URL. A progress dialog that cannot be cancelled is shown while the task runs.
 * A reply holding a positive integer is passed as "result" to a Frag_Quotation opened through
 * Main_Activity.openfragment; any other reply leaves the form in place.
 */
package com.em.belkaruser.Activity.fragment;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.em.belkaruser.Activity.Activity.Main_Activity;
import com.em.belkaruser.Activity.Util.Url_Details;
import com.em.belkaruser.Activity.Util.Validation;
import com.em.belkaruser.Activity.customView.TextView;
import com.em.belkaruser.R;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;

import org.json.JSONObject;

public class Frag_Appoinment extends Fragment {

    String name, address, contact;
    EditText etname, etadd, etmobno;

    public static String result;
    Button btn_submit;
    TextView tv_date, tv_time;
    ImageView iv_date, iv_time;
    private int mHour, mMinute;
    static FragmentManager mFragmentManager;

    public Frag_Appoinment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_frag__appoinment, container, false);
        etadd = view.findViewById(R.id.et_Address);
        etname = view.findViewById(R.id.et_name);
        etmobno = view.findViewById(R.id.et_mobNo);
        btn_submit = view.findViewById(R.id.btn_submit);
        mFragmentManager = getFragmentManager();
        Calendar c = Calendar.getInstance();
        int y = c.get(Calendar.YEAR);
        int m = c.get(Calendar.MONTH);
        int d = c.get(Calendar.DAY_OF_MONTH);

        String url = Url_Details.URL_FRAGMENT_FRAG_APPOINTMENT;

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // These local copies are what the task sends; Validation() reads the same fields
                // again into the instance fields.
                String name = etname.getText().toString();
                String add = etadd.getText().toString();
                String mobno = etmobno.getText().toString();
                ProgressDialog progressDialog = new ProgressDialog(getActivity());
                // Not cancelable, so only onPostExecute closes it.
                progressDialog.setCancelable(false);

                // The task starts only when all three fields pass; otherwise Validation has
                // already marked the first bad field.
                if (Validation()) {
                    // execute() comes before show(), but onPostExecute is posted to the UI thread
                    // and cannot run until this click handler returns, so show() always precedes
                    // dismiss().
                    new Background(progressDialog, url, name, add, mobno).execute();
                    progressDialog.setMessage("Please Wait...");
                    progressDialog.show();
                }

            }
        });
        return view;
    }


    /**
     * Returns the reply text for HTTP 200, "false : " plus the code for any other status, or
     * "Exception: " plus the message for any thrown error. It never returns null, so onPostExecute
     * can call string methods on the result directly.
     */
    public class Background extends AsyncTask<String, Void, String> {
        int count;
        ProgressDialog progressDialog;
        String url, name, address, contact;

        /**
         * Arguments come in the order url, name, address, contact; the third becomes the form's
         * address and the fourth its contact.
         */
        public Background(ProgressDialog progressDialog, String url, String etname, String etadd, String etmobno) {
            super();
            this.url = url;
            this.name = etname;
            this.contact = etmobno;
            this.address = etadd;
            this.progressDialog = progressDialog;
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected String doInBackground(String... params) {

            try {
                URL urlnew = new URL(url);
                Log.e("URL --", urlnew.toString());
                JSONObject postDataParams = new JSONObject();
                postDataParams.put("name", name);
                postDataParams.put("contact", contact);
                postDataParams.put("address", address);
                Log.e("Bulk SMS params -- ", postDataParams.toString());
                HttpURLConnection conn = (HttpURLConnection) urlnew.openConnection();
                // Connect and read each give up after 15 seconds; the resulting exception comes
                // back as an "Exception: " string.
                conn.setReadTimeout(15000 /*milliseconds*/);
                conn.setConnectTimeout(15000 /* milliseconds */);
                conn.setRequestMethod("POST");
                conn.setDoInput(true);
                conn.setDoOutput(true);
                OutputStream os = conn.getOutputStream();
                BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
                // The JSONObject only gathers the pairs; the body sent is key=value text joined by
                // &, not JSON.
                writer.write(getPostDataString(postDataParams));
                writer.flush();
                writer.close();
                os.close();
                int responseCode = conn.getResponseCode();
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    String line;
                    BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                    StringBuffer sb = new StringBuffer("");
                    // Only the first line of the body is kept, so a reply of "42" followed by more
                    // lines still yields "42".
                    if ((line = in.readLine()) != null) {
                        sb.append(line);
                    }
                    in.close();
                    return sb.toString();
                } else {
                    return "false : " + responseCode;
                }
            } catch (Exception e) {
                return "Exception: " + e.getMessage();
            }
        }

        @Override
        protected void onPostExecute(String result) {
            Log.e("RESPONSE BULK SMS -- ", result);
            if (result.startsWith("Exception: ") || result.startsWith("false : ")) {
                progressDialog.dismiss();
                Toast.makeText(getActivity(), "Check Connection", Toast.LENGTH_SHORT).show();
            }else
            if (!result.equals("Enter All details")) {
                try {
                    int res = Integer.parseInt(result);
                    if (res > 0) {
                        Bundle extra = new Bundle();
                        extra.putInt("result", res);
                        Fragment mfragment = new Frag_Quotation();
                        mfragment.setArguments(extra);

                        Main_Activity.openfragment(mfragment);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            progressDialog.dismiss();
        }
    }

    /**
     * Encodes each key and value with URLEncoder in UTF-8 and joins them as key=value pairs
     * separated by &, in the order the JSONObject iterates its keys. A name of "A B" becomes
     * name=A+B; an empty object yields an empty string.
     */
    public String getPostDataString(JSONObject params) throws Exception {

        StringBuilder result = new StringBuilder();
        boolean first = true;

        Iterator<String> itr = params.keys();

        while (itr.hasNext()) {

            String key = itr.next();
            Object value = params.get(key);

            if (first)
                first = false;
            else
                result.append("&");

            result.append(URLEncoder.encode(key, "UTF-8"));
            result.append("=");
            result.append(URLEncoder.encode(value.toString(), "UTF-8"));
        }
        return result.toString();
    }

    /**
     * Formats the current time in the default time zone. With kk the hour runs 1–24, so times just
     * after midnight print hour 24 rather than 00.
     */
    public String getCurrentDate() {
        SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy kk:mm:ss");
        return formatter.format(new Date());
    }

    /**
     * Checks name, then address, then contact, and stops at the first failure, setting an error on
     * that field and focusing it. It returns true only when all pass: name and address must be
     * non-empty, and contact must satisfy Validation.isValidnumber.
     */
    public boolean Validation() {
        boolean flag = false;
        try {
            name = etname.getText().toString();
            contact = etmobno.getText().toString();
            address = etadd.getText().toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (!Validation.isEmpty(name)) {
            if (!Validation.isEmpty(address)) {
                if (Validation.isValidnumber(contact)) {
                    flag = true;
                } else {
                    etmobno.setError("Please Enter Contact");
                    etmobno.requestFocus();
                }
            } else {
                etadd.setError("Please Enter Address");
                etadd.requestFocus();
            }
        } else {
            etname.setError("Please Enter Full Name");
            etname.requestFocus();
        }
        return flag;
    }
}

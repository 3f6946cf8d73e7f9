/*
 * Shows a contact page filled from a single POST request: getData parses the "result" array,
 * copies each entry's fields into the text views and the link fields, and loads the entry's image
 * through Picasso. The image is scaled to 1600×1600 and clipped to a circle by
 * getRoundedRectBitmap before it is set on the ImageView. The Facebook and YouTube buttons open
 * whatever link strings the last response stored, and the map link starts MapsActivity.
 */
package com.em.belkaruser.Activity.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.em.belkaruser.Activity.Activity.MapsActivity;
import com.em.belkaruser.Activity.Util.Url_Details;
import com.em.belkaruser.Activity.customView.TextView;
import com.em.belkaruser.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Frag_ContactUs extends Fragment {
    TextView tv_contactUs_add, tv_contactUs_name, tv_contactUs_contactNo, tv_contactUs_mailid, tvml;
    ImageButton tv_contactUs_facebook, tv_contactUs_youtube;
    String name, address, contact, email, facebook, youtube;
    ImageView iv;
    String image;
    Target target;
    String url = Url_Details.URL_FRAGMENT_contact;

    public Frag_ContactUs() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_frag__contact_us, container, false);
        tv_contactUs_name = view.findViewById(R.id.tv_contactUs_name);
        tv_contactUs_add = view.findViewById(R.id.tv_contactUs_add);
        tv_contactUs_contactNo = view.findViewById(R.id.tv_contactUs_contactNo);
        tv_contactUs_mailid = view.findViewById(R.id.tv_contactUs_mailid);
        tv_contactUs_facebook = view.findViewById(R.id.tv_contactUs_facebook);
        tv_contactUs_youtube = view.findViewById(R.id.tv_contactUs_youtube);
        iv = view.findViewById(R.id.iv);
        tvml = view.findViewById(R.id.tvmaplink);

        // The request only starts here; the click listeners below read facebook and youtube when
        // clicked, so before the response arrives those fields are still unset.
        getData();
        tvml.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), MapsActivity.class);
                startActivity(intent);
            }
        });
        tv_contactUs_facebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any exception from building the intent or starting it, such as no installed app
                // able to view the link, is caught and printed, so a bad link does not crash the
                // screen.
                try {
                    Intent fbintent = new Intent(Intent.ACTION_VIEW, Uri
                            .parse(facebook));
                    startActivity(fbintent);
                    Log.i("Facebook", "Facebook Login....");
                } catch (Exception ex) {

                    ex.printStackTrace();
                }
            }
        });


        tv_contactUs_youtube.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same handling as the Facebook button, using the youtube link from the response.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri
                            .parse(youtube));
                    startActivity(intent);
                    Log.i("Video", "Video Playing....");
                } catch (Exception ex) {
                    ex.printStackTrace();

                }

            }

        });
        return view;


    }

    /**
     * Draws an opaque circle on a blank 1600×1600 ARGB canvas, then paints the bitmap over it so
     * that only pixels inside the circle remain and the corners stay transparent. The pixels
     * argument does not enter the drawing; the size is fixed at 1600.
     */
    public static Bitmap getRoundedRectBitmap(Bitmap bitmap, int pixels) {
        Bitmap result = null;
        try {
            result = Bitmap.createBitmap(1600, 1600, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);

            int color = 0xff424242;
            Paint paint = new Paint();
            Rect rect = new Rect(0, 0, 1600, 1600);

            paint.setAntiAlias(true);
            canvas.drawARGB(0, 0, 0, 0);
            paint.setColor(color);
            canvas.drawCircle(1600 / 2, 1600 / 2, 1600 / 2, paint);
            // SRC_IN keeps the drawn bitmap's pixels only where the circle already covers the
            // canvas, which is what clips the image.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            // Source and destination are both 0..1600, so the input must already be 1600×1600, as
            // the caller makes it, or only its top-left part is used.
            canvas.drawBitmap(bitmap, rect, rect, paint);
        } catch (NullPointerException e) {
        } catch (OutOfMemoryError o) {
        }
        // Null if allocating the bitmap ran out of memory; if a NullPointerException occurs after
        // allocation, the bitmap as drawn so far is returned.
        return result;
    }

    private void getData() {
        // A new queue is built for each call and stopped in both callbacks, so its threads end
        // once this single request completes.
        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                requestQueue.stop();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray jsonArray = jsonObject.getJSONArray("result");
                    // Each entry overwrites the same fields and views, so with several entries the
                    // last one's text and links stay shown.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject innerobj = jsonArray.getJSONObject(i);
                        name = innerobj.getString("name");
                        address = innerobj.getString("address");
                        contact = innerobj.getString("contact");
                        email = innerobj.getString("email");
                        facebook = innerobj.getString("facebook");
                        youtube = innerobj.getString("youtube");
                        image = innerobj.getString("image");

                        // Picasso keeps its Target weakly, so the field holds it while the image
                        // loads.
                        Picasso.with(getActivity()).load(image).into(target = new Target() {
                            @Override
                            public void onBitmapLoaded(final Bitmap bitmap, Picasso.LoadedFrom from) {
                                // Scaling to exactly 1600×1600 matches the fixed rectangle used by
                                // getRoundedRectBitmap, whatever size the downloaded image has.
                                Bitmap resized = Bitmap.createScaledBitmap(bitmap, 1600, 1600, true);
                                Bitmap conv_bm = getRoundedRectBitmap(resized, 1600);

                                iv.setImageBitmap(conv_bm);
                            }

                            @Override
                            public void onBitmapFailed(Drawable errorDrawable) {

                            }

                            @Override
                            public void onPrepareLoad(Drawable placeHolderDrawable) {

                            }
                        });
                        tv_contactUs_name.setText(name);
                        tv_contactUs_add.setText(address);
                        tv_contactUs_contactNo.setText(contact);
                        tv_contactUs_mailid.setText(email);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                requestQueue.stop();
                // The fragment may have been detached by the time the error arrives, and a Toast
                // needs a live context.
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "Check connection", Toast.LENGTH_SHORT).show();
                }
            }
        });
        requestQueue.add(stringRequest);
    }


}

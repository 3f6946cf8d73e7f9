/*
 * Lets the user pick a star rating and type a name and comment. The rating is mirrored in
 * tv_setrate and never allowed below one star, and the submit button only checks that both fields
 * are filled.
 */
package com.em.belkaruser.Activity.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;

import com.em.belkaruser.Activity.customView.TextView;
import com.em.belkaruser.R;

public class Frag_rating extends Fragment {
    RatingBar ratingBar;
    Button btn_submit;
    EditText et_rate_name, et_rate_comment;
    float newrate;
    String name, comment;
    TextView tv_setrate;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_frag_rating, container, false);
        et_rate_name = view.findViewById(R.id.et_rate_name);
        et_rate_comment = view.findViewById(R.id.et_rate_comment);
        tv_setrate = view.findViewById(R.id.tv_setrate);

        btn_submit = view.findViewById(R.id.btn_ratesubmit);
        ratingBar = view.findViewById(R.id.rb_setrate);
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                newrate = ratingBar.getRating();//get changed value of rating and set to new var rate
                tv_setrate.setText("" + newrate);
                // A rating below 1, such as 0.0 from dragging fully left, moves the bar back to
                // 1.0 and shows "1.0"; anything else is shown as it comes, for example "3.5".
                if (rating >= 1.0f)
                    tv_setrate.setText("" + rating);
                else {
                    ratingBar.setRating(1.0f);//set 1 star if user tries to set 0 stars
                    tv_setrate.setText("1.0");
                }
            }
        });
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                name = et_rate_name.getText().toString();
                comment = et_rate_comment.getText().toString();
                // The name is checked first, so a click with both fields empty marks only the name
                // field.
                if (et_rate_name.length() == 0) {
                    et_rate_name.setError("Please Enter Your Name");
                } else if (et_rate_comment.length() == 0) {
                    et_rate_comment.setError("Enter Your Comment");
                }

            }
        });
        return view;
    }

}

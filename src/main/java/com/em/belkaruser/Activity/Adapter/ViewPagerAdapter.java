/*
 * Feeds a ViewPager with one page per Slider1 entry. Each page is a slider1_row layout that shows
 * the entry's image and, when there is one, its description. instantiateItem creates each page,
 * adds it to the container and returns it as its own key object. isViewFromObject and destroyItem
 * then cast that key back to RelativeLayout, so the row layout's root must be a RelativeLayout.
 */
package com.em.belkaruser.Activity.Adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.em.belkaruser.Activity.Util.Slider1;
import com.em.belkaruser.Activity.Util.Validation;
import com.em.belkaruser.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ViewPagerAdapter extends PagerAdapter {
    ArrayList<Slider1> slider1;
    Context context;
    LayoutInflater inflater;

    public ViewPagerAdapter(Context context, ArrayList<Slider1> slider1) {
        this.context = context;
        this.slider1 = slider1;
    }

    @Override
    public int getCount() {
        return slider1.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The returned page view is also the key, so the match is a plain reference comparison.
        return view == ((RelativeLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final Slider1 slider = slider1.get(position);
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View itemView = inflater.inflate(R.layout.slider1_row, container,
                false);

        final ImageView ivslider1 = itemView.findViewById(R.id.ivslider1);
        final TextView tv_description = itemView.findViewById(R.id.tv_description);
        // When Validation.isEmpty reports an empty description, GONE removes the text view from
        // the layout. Otherwise the view is made visible and given the text. Both branches set the
        // visibility explicitly.
        if (Validation.isEmpty(slider1.get(position).getDecription())) {
            tv_description.setVisibility(View.GONE);
        } else {
            tv_description.setVisibility(View.VISIBLE);
            tv_description.setText(slider1.get(position).getDecription());
        }
        // skipMemoryCache keeps Picasso from reusing its in-memory copy, so the image is fetched
        // or decoded again each time the page is created.
        Picasso.with(context).load(slider1.get(position).getUrl()).skipMemoryCache().into(ivslider1);

        // The pager expects instantiateItem to attach the page to the container itself before
        // returning it.
        container.addView(itemView);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view that instantiateItem returned for this position.
        container.removeView((RelativeLayout) object);
    }
}

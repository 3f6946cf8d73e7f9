/*
 * Backs a ListView with a list of About entries, one platform single-line row per entry, showing
 * getInfo. The list is kept by reference, not copied. The view shows later changes to it only
 * after the adapter is notified.
 */
package com.em.belkaruser.Activity.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.em.belkaruser.Activity.Util.About;

import java.util.ArrayList;

/**
 * Shows each About's info in a row of its own.
 */
public class Adapter_aboutus extends BaseAdapter {
    Context context;
    ArrayList<About> aboutlist;

    public Adapter_aboutus(Context context, ArrayList<About> aboutlist) {
        this.context = context;
        this.aboutlist = aboutlist;
    }

    @Override
    public int getCount() {
        return aboutlist.size();
    }

    @Override
    public Object getItem(int position) {
        return aboutlist.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow the list order and are not stable across
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused and a new row is inflated only when none is offered. The text
        // is set on every call because a reused row still holds its old entry's text.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(aboutlist.get(position).getInfo());
        return convertView;
    }
}

/*
 * Shows a list of CompleteSite items in a RecyclerView, one complete_row per item with the item's
 * name and an image that Picasso loads. The adapter keeps the caller's list and reads it on every
 * bind and count, so changes to that list appear once the adapter is notified. A click on a row
 * passes from the holder to the listener given to setClickListener, along with the row's adapter
 * position.
 */
package com.em.belkaruser.Activity.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.em.belkaruser.Activity.Util.CompleteSite;
import com.em.belkaruser.Activity.customView.TextView;
import com.em.belkaruser.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class AdapterCompleteSite extends RecyclerView.Adapter<AdapterCompleteSite.Myholder> {
    Context context;
    ArrayList<CompleteSite> completelist;
    private ItemClickListener clickListener;

    public AdapterCompleteSite(Context context, ArrayList<CompleteSite> completelist) {
        this.completelist = completelist;
        this.context = context;

    }


    @Override
    public Myholder onCreateViewHolder(ViewGroup parent, int viewType) {


        View view = LayoutInflater.from(context).inflate(R.layout.complete_row, null);

        return new Myholder(view);
    }

    @Override
    public void onBindViewHolder(Myholder holder, int position) {
        // The row is bound by position. The name is set at once, and the image URL loads
        // asynchronously, with the default image shown until the picture arrives.
        holder.tvname.setText(completelist.get(position).getName());

        Picasso.with(context).load(completelist.get(position).getImage()).placeholder(R.drawable.ic_default_image)
                .into(holder.ivcomplete);

    }

    @Override
    public int getItemCount() {
        return completelist.size();
    }


    public class Myholder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView ivcomplete;
        TextView tvname;

        public Myholder(View itemView) {
            super(itemView);
            ivcomplete = itemView.findViewById(R.id.ivcomplete);
            tvname = itemView.findViewById(R.id.tvname);
            // The holder is the click handler for the whole row, so a tap anywhere on it counts.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // With no listener set, clicks are ignored. getAdapterPosition returns
            // RecyclerView.NO_POSITION (-1) for a row that was removed but not yet laid out again.
            if (clickListener != null)
                clickListener.onClick(view, getAdapterPosition());
        }

    }

    public void setClickListener(ItemClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }

    public interface ItemClickListener
    {
        void onClick(View view, int Position);
    }
}

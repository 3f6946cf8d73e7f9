/*
 * Lists Vastu items in a RecyclerView, inflating a vastu_row for each one and filling it with the
 * item's name and Picasso-loaded image. The caller's list is held directly, so size and content
 * always come from it at bind time. Row taps go through each holder to an optional
 * ItemClickListener, which receives the tapped view and its adapter position.
 */
package com.em.belkaruser.Activity.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.em.belkaruser.Activity.Util.Vastu;
import com.em.belkaruser.Activity.customView.TextView;
import com.em.belkaruser.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class AdapterVastuSite extends RecyclerView.Adapter<AdapterVastuSite.Myholder> {
    Context context;
    ArrayList<Vastu> vastulist;
    private ItemClickListener clickListener;

    public AdapterVastuSite(Context context, ArrayList<Vastu> vastulist) {
        this.vastulist = vastulist;
        this.context = context;

    }


    @Override
    public Myholder onCreateViewHolder(ViewGroup parent, int viewType) {


        View view = LayoutInflater.from(context).inflate(R.layout.vastu_row, null);

        return new Myholder(view);
    }

    @Override
    public void onBindViewHolder(Myholder holder, int position) {
        // The name is shown immediately, and the image shows the default drawable until Picasso
        // finishes loading the item's URL.
        holder.tvname.setText(vastulist.get(position).getName());

        Picasso.with(context).load(vastulist.get(position).getImage()).placeholder(R.drawable.ic_default_image)
                .into(holder.ivvastu);

    }

    @Override
    public int getItemCount() {
        return vastulist.size();
    }


    public class Myholder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView ivvastu;
        TextView tvname;

        public Myholder(View itemView) {
            super(itemView);
            ivvastu = itemView.findViewById(R.id.ivvastu);
            tvname = itemView.findViewById(R.id.tvname);
            // The holder listens for clicks on the entire row view.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Clicks do nothing until setClickListener is called. The reported position can be
            // NO_POSITION (-1) if the row is being removed.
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

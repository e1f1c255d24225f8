/*
 * Lists category names and, when a row is tapped, opens a full-screen dialog whose content layout
 * is chosen by that row's position. onCreateViewHolder inflates raw_category_list and records the
 * parent's Context in mContext, which the click handler later uses to build the Dialog.
 * onBindViewHolder sets the row text and attaches the listener, and the back image inside the
 * dialog dismisses it.
 */
package com.privalio.tatpardelhipolice.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.privalio.tatpardelhipolice.R;

import java.util.List;

public class Spuwac_children_adapter extends RecyclerView.Adapter<Spuwac_children_adapter.MyViewHolder>
{
    private List<String> categoryList;
    /**
     * Taken from the parent in onCreateViewHolder and used by the click handler to create each
     * dialog.
     */
    private Context mContext;

    public Spuwac_children_adapter(List<String> MobileList) {

        this.categoryList = MobileList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.raw_category_list, parent, false);
        mContext = parent.getContext();
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {


        // Uses the holder's current adapter position rather than the bind argument; the two agree
        // at bind time.
        holder.txt_category.setText(categoryList.get(holder.getAdapterPosition()));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Theme_Light gives the dialog a full-window light theme. The title feature must
                // be removed before setContentView, because Android rejects window feature
                // requests once content has been added.
                final Dialog dialog = new Dialog(mContext ,android.R.style.Theme_Light);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().getAttributes().windowAnimations = R.style.SlidingDialogAnimation;

                // The position is read when the row is tapped, so the layout matches the row as it
                // stands then. Positions 0 to 8 each map to one topic layout, so the order of
                // categoryList must follow this switch.
                switch(holder.getAdapterPosition()) {

                    case 0:
                        dialog.setContentView(R.layout.child_abuse);
                        break;

                    case 1:
                        dialog.setContentView(R.layout.child_trafficking);
                        break;

                    case 2:
                        dialog.setContentView(R.layout.child_labour);
                        break;

                    case 3:
                        dialog.setContentView(R.layout.child_marriage);
                        break;

                    case 4:
                        dialog.setContentView(R.layout.street_children);
                        break;

                    case 5:
                        dialog.setContentView(R.layout.sexual_explosion);
                        break;

                    case 6:
                        dialog.setContentView(R.layout.drug_abuse);
                        break;

                    case 7:
                        dialog.setContentView(R.layout.under_age_drinking);
                        break;

                    case 8:
                        dialog.setContentView(R.layout.protection_of_child_act);
                        break;

                }

                // Every layout chosen above must contain an ImageView with id back_image; its
                // listener closes the dialog.
                ImageView imageBack = (ImageView) dialog.findViewById(R.id.back_image);
                imageBack.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                dialog.show();
            }
        });
    }

    @Override
    public int getItemCount() {
        return categoryList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position is its own view type, so holders are reused only for the same row.
        return position;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView txt_category;


        MyViewHolder(View view) {
            super(view);
            txt_category = view.findViewById(R.id.txt_category);
        }
    }
}

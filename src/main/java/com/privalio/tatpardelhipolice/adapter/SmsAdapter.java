/*
 * Lists SMS entries as rows with the message text and an image that Picasso loads from the entry's
 * image path. It binds directly from the given list by position and has no click handling or
 * filtering.
 */
package com.privalio.tatpardelhipolice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.privalio.tatpardelhipolice.R;
import com.privalio.tatpardelhipolice.model.SmsModel;

import java.util.ArrayList;

public class SmsAdapter extends RecyclerView.Adapter<SmsAdapter.ViewHolder> {

    private ArrayList<SmsModel> smsModelArrayList;
    private Context context;

    /**
     * Picasso uses the context given here on every bind, and row creation does not replace it.
     */
    public SmsAdapter(ArrayList<SmsModel> smsModelArrayList, Context context) {
        this.smsModelArrayList = smsModelArrayList;
        this.context = context;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView mSmsText;
        private ImageView mUserimg;

        public ViewHolder(View itemView) {
            super(itemView);
            mUserimg = itemView.findViewById(R.id.usersmsimg);
            mSmsText = itemView.findViewById(R.id.smstxt);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.inbox_sms_details_log, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SmsModel smsModel = smsModelArrayList.get(position);
        holder.mSmsText.setText(smsModel.getSms());
        // Picasso.with returns a shared instance, and the load runs in the background before
        // setting the image on this row's view. A new load into a recycled row's view replaces any
        // earlier request for that view.
        Picasso.with(context).load(smsModel.getImg_path()).into(holder.mUserimg);
    }

    @Override
    public int getItemCount() {
        return smsModelArrayList.size();
    }

}

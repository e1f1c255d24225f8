/*
 * Binds a list of police contact records to RecyclerView rows, each showing a designation, a
 * mobile number and a photo loaded by Picasso, and adds a search filter over several text fields.
 * Rows are read from a filtered list that starts as the same list given to the constructor. Each
 * filter run searches the full list, publishes a replacement list and redraws every row. Tapping a
 * row's call icon opens the dialer with that row's mobile number. Tapping the card starts
 * DelhiPolice_details with the record's fields as extras and a shared-element animation on the
 * photo and area label.
 */
package com.privalio.tatpardelhipolice.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.privalio.tatpardelhipolice.R;
import com.privalio.tatpardelhipolice.model.DelhiPoliceInfoModel;
import com.privalio.tatpardelhipolice.ui.DelhiPolice_details;

import java.util.ArrayList;
import java.util.List;

public class DelhiPoliceAdapter extends RecyclerView.Adapter<DelhiPoliceAdapter.ViewHolder> implements Filterable {

    /**
     * Holds the number of the most recently tapped call icon. It is one field shared by every row
     * and is set just before dialing.
     */
    private String phone_number;

    /**
     * Caches the row's photo, call icon, area and number labels, and the clickable card layout, so
     * they are looked up once per inflated row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView dp_imgView,call_police;
        TextView dp_area, dp_mobile_no;
        RelativeLayout mcardView;
        public ViewHolder(View itemView){
            super(itemView);
            dp_imgView = itemView.findViewById(R.id.dp_photo);
            dp_area = itemView.findViewById(R.id.dp_area_name);
            dp_mobile_no = itemView.findViewById(R.id.dp_mobile_no);
            call_police = itemView.findViewById(R.id.dp_callimg);
            mcardView = itemView.findViewById(R.id.cardView);
        }
    }

    /**
     * The full list the filter searches. The adapter stores the caller's list object as it is.
     */
    private List<DelhiPoliceInfoModel> delhiPoliceInfoModels;
    /**
     * The list that rows are drawn from and counted by. The constructor points it at the full
     * list, and each published filter result replaces it.
     */
    private List<DelhiPoliceInfoModel> delhiPoliceInfoModelsListFiltered;
    private Context context;
    /**
     * The activity passed to makeSceneTransitionAnimation when a card is tapped.
     */
    private Activity activity;

    public DelhiPoliceAdapter(List<DelhiPoliceInfoModel> delhiPoliceInfoModels, Context context, Activity activity) {
        this.delhiPoliceInfoModels = delhiPoliceInfoModels;
        this.context = context;
        this.activity = activity;
        delhiPoliceInfoModelsListFiltered = delhiPoliceInfoModels;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_dp_area_name, parent, false);
        ViewHolder viewHolder = new ViewHolder(itemView);
        // Overwrites the constructor's context with the RecyclerView's context. From here on
        // Picasso, the call toast and both activity starts use this context.
        context =  parent.getContext();
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The position indexes the filtered list, matching getItemCount. After a search, position
        // 0 is the first match, not the first record.
        final DelhiPoliceInfoModel delhiPoliceInfoModel = delhiPoliceInfoModelsListFiltered.get(position);
        holder.dp_mobile_no.setText(delhiPoliceInfoModel.getMobile_phone());
        holder.dp_area.setText(delhiPoliceInfoModel.getDesignation());

        // Drops Picasso's cached image for this URL, so the picture is fetched again rather than
        // served from memory.
        Picasso.with(context).invalidate(delhiPoliceInfoModel.getImageUrl());
        // An empty URL loads nothing and clears the row's earlier picture.
        Picasso.with(context).load("".equals(delhiPoliceInfoModel.getImageUrl()) ? null : delhiPoliceInfoModel.getImageUrl())
                .into(holder.dp_imgView);


        holder.call_police.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The number is read from this binding's record at tap time and is then passed to
                // the empty check.
                phone_number = delhiPoliceInfoModel.getMobile_phone();
                onCallBtnClick(phone_number);
            }
        });

        holder.mcardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each field of the record travels as a separate string extra under its own key.
                Intent intent = new Intent(context, DelhiPolice_details.class);
                intent.putExtra("dp_imageUrl",delhiPoliceInfoModel.getImageUrl());
                intent.putExtra("dp_area_name",delhiPoliceInfoModel.getDesignation());
                intent.putExtra("dp_name",delhiPoliceInfoModel.getOfficer_Name());
                intent.putExtra("dp_mobile", delhiPoliceInfoModel.getMobile_phone());
                intent.putExtra("dp_office_phone",delhiPoliceInfoModel.getOffice_Phone());
                intent.putExtra("dp_email",delhiPoliceInfoModel.getMail_Id());
                intent.putExtra("call_sign", delhiPoliceInfoModel.getCall_sign());

                // Here view is the tapped card, so these lookups find this row's photo and label,
                // not another row's.
                Pair<View,String> pair1 = Pair.create(view.findViewById(R.id.dp_photo),
                        "animation_image");
                Pair<View,String> pair2 = Pair.create(view.findViewById(R.id.dp_area_name),
                        "animation_label");

                // The two pairs link these views to views with the same transition names in the
                // started activity, so those views animate across.
                ActivityOptionsCompat options= ActivityOptionsCompat
                        .makeSceneTransitionAnimation(activity,pair1,pair2);
                context.startActivity(intent,options.toBundle());
            }
        });
    }

    @Override
    public int getItemCount() {
        return delhiPoliceInfoModelsListFiltered.size();
    }
    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {

                String charString = charSequence.toString();
                FilterResults filterResults = new FilterResults();
                // An empty query publishes the full list object itself rather than a copy.
                if (charString.isEmpty()) {
                    filterResults.values = delhiPoliceInfoModels;
                } else {
                    List<DelhiPoliceInfoModel> filteredList = new ArrayList<>();
                    // Always scans the full list. Adding or deleting characters therefore starts
                    // again from all records, not from the previous result.
                    for (DelhiPoliceInfoModel delhiPoliceInfoModel : delhiPoliceInfoModels) {
                        // Designation, officer name and call sign are compared with both sides
                        // lowercased. The two phone fields are lowercased, but the query is used
                        // as typed. For example, the query "12" keeps every record whose
                        // designation, either phone, name or call sign contains "12".
                        if (delhiPoliceInfoModel.getDesignation().toLowerCase().contains(charString.toLowerCase())
                                || delhiPoliceInfoModel.getMobile_phone().toLowerCase().contains(charString)
                                || delhiPoliceInfoModel.getOffice_Phone().toLowerCase().contains(charString)
                                || delhiPoliceInfoModel.getOfficer_Name().toLowerCase().contains(charString.toLowerCase())
                                || delhiPoliceInfoModel.getCall_sign().toLowerCase().contains(charString.toLowerCase())){
                            filteredList.add(delhiPoliceInfoModel);
                        }
                    }
                    filterResults.values = filteredList;
                }
                return filterResults;

            }
            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Swaps in the new row list and redraws all rows.
                delhiPoliceInfoModelsListFiltered = (ArrayList) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }
    /**
     * A null or empty number shows a short toast instead of opening the dialer.
     */
    private void onCallBtnClick(String phone_number) {
        if (phone_number != null && !phone_number.equals("")) {
            phoneCall(phone_number);
        } else {
            Toast.makeText(context, "You don't have permission to call.", Toast.LENGTH_SHORT).show();
        }
    }

    public void phoneCall(String phone_number) {
        // ACTION_DIAL opens the dialer with the number filled in, and the user still confirms the
        // call there.
        Intent callIntent = new Intent(Intent.ACTION_DIAL);
        callIntent.setData(Uri.parse("tel:" + phone_number));
        context.startActivity(callIntent);

    }
}

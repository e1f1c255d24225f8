/*
 * Shows missing or stolen mobile records in a RecyclerView, with one row per entry of the list
 * given to the constructor. onCreateViewHolder inflates a row and MyViewHolder finds its fourteen
 * text fields once. onBindViewHolder then copies each text field of the record at the holder's
 * position into them. The adapter reads the same list object in getItemCount and in every bind, so
 * that list decides both how many rows there are and what they show.
 */
package com.privalio.tatpardelhipolice.zipnet;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.privalio.tatpardelhipolice.R;

import java.util.List;

public class Adapter_ListOfMissingMobiles extends RecyclerView.Adapter<Adapter_ListOfMissingMobiles.MyViewHolder> {

    /**
     * The caller's list, kept by reference rather than copied. It must not be null, because
     * getItemCount calls size() on it directly.
     */
    private List<ListOfMissingMobileModel.DataResult> missingMobileDataDetailsModelList;

    /**
     * Caches the row's text views so that binding a recycled row does not search the view tree
     * again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView txtFIRNumber;
        private TextView txtFIRDate;
        private TextView txtState;
        private TextView txtDistrict;
        private TextView txtPolicestationName;
        private TextView txtMobileNumber;
        private TextView txtIMEINumber;
        private TextView txtMobileMake;
        private TextView txtMobileType;
        private TextView txtComplainantName;
        private TextView txtComplainantContact;
        private TextView txtMissingDate;
        private TextView txtStatus;
        private TextView txtReportDate;

        /**
         * Each id must exist in content_list_of_missing_mobiles. If one is missing, findViewById
         * gives null and the matching setText in onBindViewHolder throws.
         */
        public MyViewHolder(View view) {
            super(view);
            txtFIRNumber = (TextView) view.findViewById(R.id.tvFIR_DD_GD_Number);
            txtFIRDate = (TextView) view.findViewById(R.id.tvFIR_DD_GD_Date);
            txtState = (TextView) view.findViewById(R.id.tvStateName);
            txtDistrict = (TextView) view.findViewById(R.id.tvDistrict);
            txtPolicestationName = (TextView) view.findViewById(R.id.tvPoliceStation);
            txtMobileNumber = (TextView) view.findViewById(R.id.tvMobileNumber);
            txtIMEINumber = (TextView) view.findViewById(R.id.tvIMEINumber);
            txtMobileMake = (TextView) view.findViewById(R.id.tvMobileMake);
            txtMobileType = (TextView) view.findViewById(R.id.tvMobileType);
            txtComplainantName = (TextView) view.findViewById(R.id.tvComplainantName);
            txtComplainantContact = (TextView) view.findViewById(R.id.tvComplainantContactNo);
            txtMissingDate = (TextView) view.findViewById(R.id.tvMissing_stolen_date);
            txtStatus = (TextView) view.findViewById(R.id.tvStatus);
            txtReportDate = (TextView) view.findViewById(R.id.tvReportDate_TimeOnZIPNET);
        }
    }

    public Adapter_ListOfMissingMobiles(List<ListOfMissingMobileModel.DataResult> missingMobileDataDetailsModelList) {
        this.missingMobileDataDetailsModelList = missingMobileDataDetailsModelList;
    }

    /**
     * Inflates with attachToRoot false, so the row takes its layout params from the parent while
     * RecyclerView attaches it itself.
     */
    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.content_list_of_missing_mobiles, parent, false);

        return new MyViewHolder(itemView);
    }

    /**
     * Overwrites every field of the row, so no text from the record a recycled holder showed
     * before is left behind.
     */
    @Override
    public void onBindViewHolder(@NonNull final Adapter_ListOfMissingMobiles.MyViewHolder holder, int position) {

        ListOfMissingMobileModel.DataResult model = missingMobileDataDetailsModelList.get(holder.getAdapterPosition());

        // TextUtils.isEmpty is true for both null and "", so either one shows blank text.
        // Whitespace is not empty, so a value of " " is shown as it is.
        holder.txtFIRNumber.setText(TextUtils.isEmpty(model.getFir_no()) ? "" : model.getFir_no());
        holder.txtFIRDate.setText(TextUtils.isEmpty(model.getFir_date()) ? "" : model.getFir_date());
        holder.txtState.setText(TextUtils.isEmpty(model.getState()) ? "" : model.getState());
        holder.txtDistrict.setText(TextUtils.isEmpty(model.getDistrict()) ? "" : model.getDistrict());
        holder.txtPolicestationName.setText(TextUtils.isEmpty(model.getPs()) ? "" : model.getPs());
        holder.txtMobileNumber.setText(TextUtils.isEmpty(model.getMobile_no()) ? "" : model.getMobile_no());
        holder.txtIMEINumber.setText(TextUtils.isEmpty(model.getImei_no()) ? "" : model.getImei_no());
        holder.txtMobileMake.setText(TextUtils.isEmpty(model.getMake()) ? "" : model.getMake());
        holder.txtMobileType.setText(TextUtils.isEmpty(model.getType()) ? "" : model.getType());
        holder.txtComplainantName.setText(TextUtils.isEmpty(model.getComplainant()) ? "" : model.getComplainant());
        holder.txtComplainantContact.setText(TextUtils.isEmpty(model.getContact_no()) ? "" : model.getContact_no());
        holder.txtMissingDate.setText(TextUtils.isEmpty(model.getStolen_date()) ? "" : model.getStolen_date());
        holder.txtStatus.setText(TextUtils.isEmpty(model.getStatus()) ? "" : model.getStatus());
        // The creation time is shown exactly as received, with no date reformatting.
        holder.txtReportDate.setText(TextUtils.isEmpty(model.getCreated_On()) ? "" : model.getCreated_On());

    }

    /**
     * Returns the list's current size, so rows added to that list appear only once the adapter is
     * told about the change.
     */
    @Override
    public int getItemCount() {
        return missingMobileDataDetailsModelList.size();
    }


}

/*
 * Shows a scrolling list of unclaimed-vehicle records, one row per
 * ListOfUnclaimedVehiclesModel.DataResult in the list handed to the constructor. RecyclerView
 * calls onCreateViewHolder to inflate the row layout and wrap it in MyViewHolder, which looks up
 * fourteen value views and fourteen matching label views once per row. It then calls
 * onBindViewHolder to copy one record's fields into the value views, and getItemCount to size the
 * list. The list is the only state and is shared by reference with the caller. A null or empty
 * field shows as "--".
 */
package com.privalio.tatpardelhipolice.zipnet;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.privalio.tatpardelhipolice.R;

import java.util.List;

public class Adapter_ListOfUnclaimedVehicles extends RecyclerView.Adapter<Adapter_ListOfUnclaimedVehicles.MyViewHolder>{


    /**
     * The caller's list is stored, not copied, so later changes the caller makes are what rows
     * read once RecyclerView is notified. It must be non-null, since getItemCount and
     * onBindViewHolder dereference it directly.
     */
    private List<ListOfUnclaimedVehiclesModel.DataResult> mListOfUnclaimedVehicles;

    public Adapter_ListOfUnclaimedVehicles(List<ListOfUnclaimedVehiclesModel.DataResult> mListOfUnclaimedVehicles){
        this.mListOfUnclaimedVehicles = mListOfUnclaimedVehicles;
    }

    /**
     * Caches each row's views so a rebind only sets text instead of searching the view tree. As an
     * inner class, each holder keeps a reference to its adapter.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView tvStateName, tvDistrict, tvPoliceStation, tvDDNumber, tvDDDate, tvRegistrationNumber, tvEngineNumber,
                tvChasisNumber, tvVehicleType, tvVehicleMake, tvVehicleModel,
                tvVehicleColor, tvStatus, tvReportDateTimeOnZIPNET;

        private TextView tvStateTitle, tvDistrictTitle, tvPoliceStationTitle, tvDDNumberTitle, tvDDDateTitle,
                tvRegistrationNumberTitle, tvEngineNumberTitle, tvChasisNumberTitle,
                tvVehicleTypeTitle, tvVehicleMakeTitle, tvVehicleModelTitle,
                tvVehicleColorTitle, tvStatusTitle, tvReportDateTimeOnZIPNETTitle;

        /**
         * Every value id must exist in content_list_of_unclaimed_vehicles. A missing one leaves
         * its field null, and the setText call in onBindViewHolder then throws a
         * NullPointerException.
         */
        public MyViewHolder(View view) {
            super(view);
            tvStateName = (TextView) view.findViewById(R.id.tvStateName);
            tvDistrict = (TextView) view.findViewById(R.id.tvDistrict);
            tvPoliceStation = (TextView) view.findViewById(R.id.tvPoliceStation);
            tvDDNumber = (TextView) view.findViewById(R.id.tvDDNumber);
            tvDDDate = (TextView) view.findViewById(R.id.tvDDDate);
            tvRegistrationNumber = (TextView) view.findViewById(R.id.tvRegistrationNumber);
            tvEngineNumber = (TextView) view.findViewById(R.id.tvEngineNumber);
            tvChasisNumber = (TextView) view.findViewById(R.id.tvChasisNumber);
            tvVehicleType = (TextView) view.findViewById(R.id.tvVehicleType);
            tvVehicleMake = (TextView) view.findViewById(R.id.tvVehicleMake);
            tvVehicleModel = (TextView) view.findViewById(R.id.tvVehicleModel);
            tvVehicleColor = (TextView) view.findViewById(R.id.tvVehicleColor);
            tvStatus = (TextView) view.findViewById(R.id.tvStatus);
            // The layout ids here and for the matching title use an underscore
            // (tvReportDate_TimeOnZIPNET) that the field names omit.
            tvReportDateTimeOnZIPNET = (TextView) view.findViewById(R.id.tvReportDate_TimeOnZIPNET);

            tvStateTitle = (TextView) view.findViewById(R.id.tvStateTitle);
            tvDistrictTitle = (TextView) view.findViewById(R.id.tvDistrictTitle);
            tvPoliceStationTitle = (TextView) view.findViewById(R.id.tvPoliceStationTitle);
            tvDDNumberTitle = (TextView) view.findViewById(R.id.tvDDNumberTitle);
            tvDDDateTitle = (TextView) view.findViewById(R.id.tvDDDateTitle);
            tvRegistrationNumberTitle = (TextView) view.findViewById(R.id.tvRegistrationNumberTitle);
            tvEngineNumberTitle = (TextView) view.findViewById(R.id.tvEngineNumberTitle);
            tvChasisNumberTitle = (TextView) view.findViewById(R.id.tvChasisNumberTitle);
            tvVehicleTypeTitle = (TextView) view.findViewById(R.id.tvVehicleTypeTitle);
            tvVehicleMakeTitle = (TextView) view.findViewById(R.id.tvVehicleMakeTitle);
            tvVehicleModelTitle = (TextView) view.findViewById(R.id.tvVehicleModelTitle);
            tvVehicleColorTitle = (TextView) view.findViewById(R.id.tvVehicleColorTitle);
            tvStatusTitle = (TextView) view.findViewById(R.id.tvStatusTitle);
            tvReportDateTimeOnZIPNETTitle = (TextView) view.findViewById(R.id.tvReportDate_TimeOnZIPNETTitle);
        }
    }

    /**
     * attachToRoot is false so that parent only supplies layout params; RecyclerView adds the row
     * itself and would throw if the view already had a parent.
     */
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.content_list_of_unclaimed_vehicles, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Uses the holder's current adapter position rather than the position argument; the two
        // match for an ordinary bind.
        ListOfUnclaimedVehiclesModel.DataResult unclaimedVehicles = mListOfUnclaimedVehicles.get(holder.getAdapterPosition());

        // TextUtils.isEmpty treats null and "" alike. For example, getDDNo() returning null shows
        // "--" in tvDDNumber, while "0" has length 1 and is shown as "0". Every field below uses
        // the same rule.
        holder.tvStateName.setText(!TextUtils.isEmpty(unclaimedVehicles.getState()) ? unclaimedVehicles.getState() : "--");
        holder.tvDistrict.setText(!TextUtils.isEmpty(unclaimedVehicles.getDistrict()) ? unclaimedVehicles.getDistrict() : "--");
        holder.tvPoliceStation.setText(!TextUtils.isEmpty(unclaimedVehicles.getPoliceStation()) ? unclaimedVehicles.getPoliceStation() : "--");
        holder.tvDDNumber.setText(!TextUtils.isEmpty(unclaimedVehicles.getDDNo()) ? unclaimedVehicles.getDDNo() : "--");
        holder.tvDDDate.setText(!TextUtils.isEmpty(unclaimedVehicles.getDDDate()) ? unclaimedVehicles.getDDDate() : "--");
        holder.tvRegistrationNumber.setText(!TextUtils.isEmpty(unclaimedVehicles.getRegNo()) ? unclaimedVehicles.getRegNo() : "--");
        holder.tvEngineNumber.setText(!TextUtils.isEmpty(unclaimedVehicles.getEngineNo()) ? unclaimedVehicles.getEngineNo() : "--");
        holder.tvChasisNumber.setText(!TextUtils.isEmpty(unclaimedVehicles.getChasisNo()) ? unclaimedVehicles.getChasisNo() : "--");
        holder.tvVehicleType.setText(!TextUtils.isEmpty(unclaimedVehicles.getType()) ? unclaimedVehicles.getType() : "--");
        holder.tvVehicleMake.setText(!TextUtils.isEmpty(unclaimedVehicles.getMake()) ? unclaimedVehicles.getMake() : "--");
        holder.tvVehicleModel.setText(!TextUtils.isEmpty(unclaimedVehicles.getModel()) ? unclaimedVehicles.getModel() : "--");
        holder.tvVehicleColor.setText(!TextUtils.isEmpty(unclaimedVehicles.getColor()) ? unclaimedVehicles.getColor() : "--");
        holder.tvStatus.setText(!TextUtils.isEmpty(unclaimedVehicles.getStatus()) ? unclaimedVehicles.getStatus() : "--");
        holder.tvReportDateTimeOnZIPNET.setText(!TextUtils.isEmpty(unclaimedVehicles.getCreatedOn()) ? unclaimedVehicles.getCreatedOn() : "--");
    }

    /**
     * The row count is the list size; with an empty list RecyclerView shows no rows and never
     * calls onBindViewHolder.
     */
    @Override
    public int getItemCount() {
        return  mListOfUnclaimedVehicles.size();
    }
}

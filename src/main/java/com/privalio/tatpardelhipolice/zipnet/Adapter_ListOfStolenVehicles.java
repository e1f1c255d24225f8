/*
 * Shows a scrolling list of stolen-vehicle records, one row per
 * ListOfStolenVehicleModel.DataResult in the list handed to the constructor. RecyclerView calls
 * onCreateViewHolder to inflate a row layout and wrap it in MyViewHolder, which looks up its
 * nineteen TextViews once. It then calls onBindViewHolder for each row it shows, which copies that
 * record's fields into those views, and calls getItemCount to learn how many rows exist. The list
 * is the adapter's only state and is shared by reference with the caller. A field that is null or
 * empty is shown as "--".
 */
package com.privalio.tatpardelhipolice.zipnet;

import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.privalio.tatpardelhipolice.R;

import java.util.List;

public class Adapter_ListOfStolenVehicles extends
        RecyclerView.Adapter<Adapter_ListOfStolenVehicles.MyViewHolder> {

    /**
     * The caller's list is stored, not copied, so the adapter reads whatever the caller later puts
     * in it; RecyclerView only redraws after a notify call on the adapter. It must be non-null,
     * because getItemCount and onBindViewHolder use it directly.
     */
    private List<ListOfStolenVehicleModel.DataResult> mListOfStolenVehicle;
    public Adapter_ListOfStolenVehicles(List<ListOfStolenVehicleModel.DataResult> mListOfStolenVehicle){
        this.mListOfStolenVehicle = mListOfStolenVehicle;
    }

    /**
     * Keeps the row's views so each rebind only sets text and does not search the view tree again.
     * As a non-static inner class, each holder also holds a reference to the adapter that created
     * it.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView tvStateName, tvDistrict, tvPoliceStation, tvControlRoomNo, tvFirNo, tvFirDate,
                tvRegistrationNumber, tvEngineNumber, tvChasisNumber, tvPhoneNo, tvComplainant,
                tvVehicleType, tvVehicleMake, tvVehicleModel, tvVehicleColor,
                tvStatus, tvAddress, tvReportDateTimeOnZIPNET, tvStolenFrom;

        /**
         * Each id must exist in content_list_of_stolen_vehicles. A missing id leaves that field
         * null, and its setText call in onBindViewHolder then throws a NullPointerException.
         */
        public MyViewHolder(View view) {
            super(view);
            tvStateName = (TextView) view.findViewById(R.id.tvStateName);
            tvDistrict = (TextView) view.findViewById(R.id.tvDistrict);
            tvPoliceStation = (TextView) view.findViewById(R.id.tvPoliceStation);
            tvControlRoomNo = (TextView) view.findViewById(R.id.tvControlRoomNo);
            tvFirNo = (TextView) view.findViewById(R.id.tvFirNo);
            tvFirDate = (TextView) view.findViewById(R.id.tvFirDate);
            tvRegistrationNumber = (TextView) view.findViewById(R.id.tvRegistrationNumber);
            tvEngineNumber = (TextView) view.findViewById(R.id.tvEngineNumber);
            tvChasisNumber = (TextView) view.findViewById(R.id.tvChasisNumber);
            tvPhoneNo = (TextView) view.findViewById(R.id.tvPhoneNo);
            tvComplainant = (TextView) view.findViewById(R.id.tvComplainant);
            tvVehicleType = (TextView) view.findViewById(R.id.tvVehicleType);
            tvVehicleMake = (TextView) view.findViewById(R.id.tvVehicleMake);
            tvVehicleModel = (TextView) view.findViewById(R.id.tvVehicleModel);
            tvVehicleColor = (TextView) view.findViewById(R.id.tvVehicleColor);
            tvStatus = (TextView) view.findViewById(R.id.tvStatus);
            tvAddress = (TextView) view.findViewById(R.id.tvAddress);
            // The layout id has an underscore (tvReportDate_TimeOnZIPNET) that the field name does
            // not, so rename the two separately.
            tvReportDateTimeOnZIPNET = (TextView) view.findViewById(R.id.tvReportDate_TimeOnZIPNET);
            tvStolenFrom = (TextView) view.findViewById(R.id.tvStolenFrom);
        }
    }


    /**
     * Inflating against parent with attachToRoot false gives the row the parent's layout params
     * while leaving RecyclerView to add it. Attaching it here would give the view a parent twice,
     * and RecyclerView would throw.
     */
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.content_list_of_stolen_vehicles, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Reads the record at the holder's current adapter position rather than the position
        // argument; for an ordinary bind the two are the same index.
        ListOfStolenVehicleModel.DataResult stolenVehicles = mListOfStolenVehicle.get(holder.getAdapterPosition());

        // Logs every field at debug level under tag "TAG" before binding. String concatenation
        // prints "null" for a missing value, whereas the screen shows "--" for it.
        Log.d("TAG", "onBindViewHolder:__________stolenVehicles.getState()"+ stolenVehicles.getState());
        Log.d("TAG", "onBindViewHolder:__________stolenVehicles.getDistrict()"+ stolenVehicles.getDistrict());
        Log.d("TAG", "onBindViewHolder:__________stolenVehicles.getPoliceStation()"+ stolenVehicles.getPoliceStation());
        Log.d("TAG", "onBindViewHolder:__________stolenVehicles.getControlRoomNo()"+ stolenVehicles.getControlRoomNo());
        Log.d("TAG", "onBindViewHolder:__________stolenVehicles.getFIRNo()"+ stolenVehicles.getFIRNo());
        Log.d("TAG", "onBindViewHolder:__________stolenVehicles.getFIRDate()"+ stolenVehicles.getFIRDate());
        Log.d("TAG", "onBindViewHolder:__________stolenVehicles.getRegNo()"+ stolenVehicles.getRegNo());
        Log.d("TAG", "onBindViewHolder:__________stolenVehicles.getEngineNo()"+ stolenVehicles.getEngineNo());
        Log.d("TAG", "onBindViewHolder:__________stolenVehicles.getChasisNo()"+ stolenVehicles.getChasisNo());
        Log.d("TAG", "onBindViewHolder:__________stolenVehicles.getComplainantPhoneNumber()"+ stolenVehicles.getComplainantPhoneNumber());
        Log.d("TAG", "onBindViewHolder:__________stolenVehicles.getComplainant()"+ stolenVehicles.getComplainant());
        Log.d("TAG", "onBindViewHolder:__________stolenVehicles.getType()"+ stolenVehicles.getType());
        Log.d("TAG", "onBindViewHolder:__________stolenVehicles.getMake()"+ stolenVehicles.getMake());
        Log.d("TAG", "onBindViewHolder:__________stolenVehicles.getModel()"+ stolenVehicles.getModel());
        Log.d("TAG", "onBindViewHolder:__________stolenVehicles.getColor()"+ stolenVehicles.getColor());
        Log.d("TAG", "onBindViewHolder:__________stolenVehicles.getAddress()"+ stolenVehicles.getAddress());
        Log.d("TAG", "onBindViewHolder:__________stolenVehicles.getStolenFrom()"+ stolenVehicles.getStolenFrom());
        Log.d("TAG", "onBindViewHolder:__________stolenVehicles.getStatus()"+ stolenVehicles.getStatus());
        Log.d("TAG", "onBindViewHolder:__________stolenVehicles.getCreatedOn()"+ stolenVehicles.getCreatedOn());

        // TextUtils.isEmpty is true for both null and "", so getState() returning either shows
        // "--". A value of " " (one space) has length 1, so it is shown as-is and looks blank.
        // Every field below follows the same rule.
        holder.tvStateName.setText(!TextUtils.isEmpty(stolenVehicles.getState()) ? stolenVehicles.getState() : "--");
        holder.tvDistrict.setText(!TextUtils.isEmpty(stolenVehicles.getDistrict()) ? stolenVehicles.getDistrict() : "--");
        holder.tvPoliceStation.setText(!TextUtils.isEmpty(stolenVehicles.getPoliceStation()) ? stolenVehicles.getPoliceStation() : "--");
        holder.tvFirNo.setText(!TextUtils.isEmpty(stolenVehicles.getFIRNo()) ? stolenVehicles.getFIRNo() : "--");
        holder.tvFirDate.setText(!TextUtils.isEmpty(stolenVehicles.getFIRDate()) ? stolenVehicles.getFIRDate() : "--");
        holder.tvRegistrationNumber.setText(!TextUtils.isEmpty(stolenVehicles.getRegNo()) ? stolenVehicles.getRegNo() : "--");
        holder.tvEngineNumber.setText(!TextUtils.isEmpty(stolenVehicles.getEngineNo()) ? stolenVehicles.getEngineNo() : "--");
        holder.tvChasisNumber.setText(!TextUtils.isEmpty(stolenVehicles.getChasisNo()) ? stolenVehicles.getChasisNo() : "--");
        holder.tvPhoneNo.setText(!TextUtils.isEmpty(stolenVehicles.getComplainantPhoneNumber()) ? stolenVehicles.getComplainantPhoneNumber() : "--");
        holder.tvComplainant.setText(!TextUtils.isEmpty(stolenVehicles.getComplainant()) ? stolenVehicles.getComplainant() : "--");
        holder.tvVehicleType.setText(!TextUtils.isEmpty(stolenVehicles.getType()) ? stolenVehicles.getType() : "--");
        holder.tvVehicleMake.setText(!TextUtils.isEmpty(stolenVehicles.getMake()) ? stolenVehicles.getMake() : "--");
        holder.tvVehicleModel.setText(!TextUtils.isEmpty(stolenVehicles.getModel()) ? stolenVehicles.getModel() : "--");
        holder.tvVehicleColor.setText(!TextUtils.isEmpty(stolenVehicles.getColor()) ? stolenVehicles.getColor() : "--");
        holder.tvAddress.setText(!TextUtils.isEmpty(stolenVehicles.getAddress()) ? stolenVehicles.getAddress() : "--");
        holder.tvStolenFrom.setText(!TextUtils.isEmpty(stolenVehicles.getStolenFrom()) ? stolenVehicles.getStolenFrom() : "--");
        holder.tvStatus.setText(!TextUtils.isEmpty(stolenVehicles.getStatus()) ? stolenVehicles.getStatus() : "--");
        holder.tvReportDateTimeOnZIPNET.setText(!TextUtils.isEmpty(stolenVehicles.getCreatedOn()) ? stolenVehicles.getCreatedOn() : "--");
        // The control-room number is bound last although its view is found fourth; order doesn't
        // matter here because each setText touches only its own view.
        holder.tvControlRoomNo.setText(!TextUtils.isEmpty(stolenVehicles.getControlRoomNo()) ? stolenVehicles.getControlRoomNo() : "--");
    }

    /**
     * The row count is the list size, so an empty list shows no rows and onBindViewHolder is never
     * called.
     */
    @Override
    public int getItemCount() {
        return  mListOfStolenVehicle.size();
    }
}

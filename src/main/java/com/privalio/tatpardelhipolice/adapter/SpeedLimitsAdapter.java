/*
 * Shows a list of speed-limit entries in a RecyclerView, one speed_limits_layout row per model.
 * The constructor keeps the caller's list and getItemCount sizes the list from it.
 * onBindViewHolder reads the model at each position into the holder's text views, numbers the rows
 * from one and hides the ll_sub section.
 */
package com.privalio.tatpardelhipolice.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.privalio.tatpardelhipolice.R;
import com.privalio.tatpardelhipolice.model.SpeedLimitsModel;

import java.util.List;

public class SpeedLimitsAdapter extends RecyclerView.Adapter<SpeedLimitsAdapter.ViewHolder> {

    /**
     * Only the reference is stored, not a copy, so changes the caller makes to this list show up
     * once the adapter is notified of them.
     */
    private List<SpeedLimitsModel> speedLimitsModelList;

    public SpeedLimitsAdapter(List<SpeedLimitsModel> speedLimitsModelList) {

        this.speedLimitsModelList = speedLimitsModelList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SpeedLimitsAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.speed_limits_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        SpeedLimitsModel speedLimitsModel = speedLimitsModelList.get(position);

        // Integer addition runs before string concatenation, so position 4 gives "5. " followed by
        // the road name.
        holder.tvRoadName.setText(position + 1 + ". " + speedLimitsModel.getName_of_Road());
        holder.tvVehicles.setText(speedLimitsModel.getVehicles());
        holder.tvAllVehicles.setText(speedLimitsModel.getAll_Vehicles());
        // The sub-section is hidden on every bind, so a recycled row never shows it.
        holder.llSub.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return speedLimitsModelList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position is its own view type, so RecyclerView reuses a holder only for the same
        // row position.
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvRoadName,tvVehicles,tvAllVehicles;
        private TextView tvRoadName1,tvVehicles1,tvAllVehicles1;
        private LinearLayout llSub;
        public ViewHolder(View itemView) {
            super(itemView);
            tvRoadName = itemView.findViewById(R.id.tv_road_name);
            tvVehicles = itemView.findViewById(R.id.tv_vehicles);
            tvAllVehicles =itemView.findViewById(R.id.tv_all_vehicles);
            tvRoadName1 = itemView.findViewById(R.id.tv_road_name1);
            tvVehicles1 = itemView.findViewById(R.id.tv_vehicles1);
            tvAllVehicles1 =itemView.findViewById(R.id.tv_all_vehicles1);
            llSub = itemView.findViewById(R.id.ll_sub);

        }
    }
}

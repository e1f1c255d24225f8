/*
 * Shows towed-vehicle contact records in a RecyclerView, one card per record with circle name, pit
 * location, circle number and mobile number, where tapping either number opens the phone dialer.
 * The constructor keeps the caller's list as the displayed list and takes a copy as the unfiltered
 * source. The filter searches that copy, then rewrites the displayed list in place and refreshes
 * every row, so the caller's list object changes after each filter.
 */
package com.privalio.tatpardelhipolice.towed_vehicle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.privalio.tatpardelhipolice.R;

import java.util.ArrayList;
import java.util.List;

public class TowedVehicleAdapter extends RecyclerView.Adapter<TowedVehicleAdapter.ViewHolder> implements Filterable {


    public static final String TAG = "TowedVehicleAdapter";
    /**
     * Displayed rows: the same list object the caller passed in, which publishResults clears and
     * refills.
     */
    private List<TowVehicleModel> towVehicleModelList;
    /**
     * callnumber uses this to start the dialer; onCreateViewHolder replaces it with the parent
     * view's context.
     */
    private Context context;

    private String phone_number;

    private Activity activity;

    public TowedVehicleAdapter(List<TowVehicleModel> towVehicleModelList, Context context, Activity activity) {
        this.towVehicleModelList = towVehicleModelList;
        this.context = context;
        this.activity = activity;
        // The copy is taken once here, so records added to the caller's list later are not
        // searched by the filter.
        exampleListFull = new ArrayList<>(towVehicleModelList);
    }

    @NonNull
    @Override
    public TowedVehicleAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {


        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.layout_towed_vehicle, viewGroup, false);
        TowedVehicleAdapter.ViewHolder viewHolder = new TowedVehicleAdapter.ViewHolder(view);

        // Overwrites the constructor's context, so the dialer is launched from the RecyclerView's
        // context.
        context = viewGroup.getContext();

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull TowedVehicleAdapter.ViewHolder holder, int i) {

        TowVehicleModel towVehicleModel = towVehicleModelList.get(holder.getAdapterPosition());

        final String circle_no, pit_loca, mobile_no, circle;


        // Null or empty fields become "", so setText and the click handlers always get non-null
        // text.
        mobile_no = TextUtils.isEmpty(towVehicleModel.getMobileNo()) ? "" : towVehicleModel.getMobileNo();
        pit_loca = TextUtils.isEmpty(towVehicleModel.getPitLocation()) ? "" : towVehicleModel.getPitLocation();
        circle_no = TextUtils.isEmpty(towVehicleModel.getCircleNo()) ? "" : towVehicleModel.getCircleNo();
        circle = TextUtils.isEmpty(towVehicleModel.getCircle()) ? "" : towVehicleModel.getCircle();

        // The "011" prefix is added both for display and for dialing. For example, circle number
        // "23456789" shows and dials "01123456789", while an empty one gives just "011".
        holder.tvCircleNoValue.setText("011" + circle_no);

        holder.tvCircle.setText(circle);

        holder.tvPitLocationValue.setText(pit_loca);

        holder.tvMobileNoValue.setText(mobile_no);
        // Listeners are set again on each bind, so a recycled holder dials the values of its
        // current record, which are captured through the final locals.
        holder.tvCircleNoValue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callnumber("011" + circle_no);
            }
        });
        holder.tvMobileNoValue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callnumber(mobile_no);
            }
        });
    }

    @Override
    public int getItemCount() {
        return towVehicleModelList.size();
    }


    @Override
    public Filter getFilter() {
        return exampleFilter;
    }

    private ArrayList<TowVehicleModel> exampleListFull;

    /**
     * Filter runs performFiltering on a worker thread and publishResults on the UI thread.
     */
    private Filter exampleFilter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            List<TowVehicleModel> filteredList = new ArrayList<>();

            // A null or empty query restores every record from the copy.
            if (charSequence == null || charSequence.length() == 0) {
                filteredList.addAll(exampleListFull);
            } else {
                // The query is lowercased and trimmed. Circle and pit location are lowercased
                // before the substring test, the circle number is tested with "+011" prepended,
                // and the mobile number is tested as it is. So query "+0112" matches circle number
                // "23456789" because "+01123456789" contains it, and query "011" matches every
                // record.
                String filterPattern = charSequence.toString().toLowerCase().trim();

                for (TowVehicleModel item : exampleListFull) {
                    if ((item.getCircle() != null && item.getCircle().toLowerCase().contains(filterPattern)) ||
                            ("+011"+item.getCircleNo()).toLowerCase().contains(filterPattern) ||
                            (item.getPitLocation() != null && item.getPitLocation().toLowerCase().contains(filterPattern)) ||
                            (item.getMobileNo() != null && item.getMobileNo().contains(filterPattern))) {
                        filteredList.add(item);
                    }
                }
            }

            FilterResults results = new FilterResults();
            results.values = filteredList;

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // The list is cleared and then refilled, so getItemCount and onBindViewHolder see the
            // new rows through the same list reference.
            towVehicleModelList.clear();
            towVehicleModelList.addAll((ArrayList) results.values);

            // A full refresh is used because the filtered set can differ from the previous one at
            // any position.
            notifyDataSetChanged();
        }
    };

    /**
     * Holds the views of one inflated row. onBindViewHolder writes only the circle, pit location
     * value, circle number value and mobile value views.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tvCircle;
        private LinearLayout linearPitLocation;
        private TextView tvPitLocation;
        private TextView tvPitLocationValue;
        private LinearLayout linearCircleNo;
        private TextView tvCircleNo;
        private TextView tvCircleNoValue;
        private LinearLayout linearMobileNo;
        private TextView tvMobileNo;
        private TextView tvMobileNoValue;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            tvCircle = (TextView) itemView.findViewById(R.id.tv_circle);
            linearPitLocation = (LinearLayout) itemView.findViewById(R.id.linear_pit_location);
            tvPitLocation = (TextView) itemView.findViewById(R.id.tv_pit_location);
            tvPitLocationValue = (TextView) itemView.findViewById(R.id.tv_pit_location_value);
            linearCircleNo = (LinearLayout) itemView.findViewById(R.id.linear_circle_no);
            tvCircleNo = (TextView) itemView.findViewById(R.id.tv_circle_no);
            tvCircleNoValue = (TextView) itemView.findViewById(R.id.tv_circle_no_value);
            linearMobileNo = (LinearLayout) itemView.findViewById(R.id.linear_mobile_no);
            tvMobileNo = (TextView) itemView.findViewById(R.id.tv_mobile_no);
            tvMobileNoValue = (TextView) itemView.findViewById(R.id.tv_mobile_no_value);
        }
    }


    /**
     * ACTION_DIAL opens the dialer with the number filled in but does not place the call. An empty
     * number yields just "tel:".
     */
    public void callnumber(String phone) {
        String number = phone;
        Intent i = new Intent(Intent.ACTION_DIAL);
        i.setData(Uri.parse("tel:" + number));
        context.startActivity(i);
    }
}

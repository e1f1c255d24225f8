/*
 * Binds offence records from the server into rows of the layout also used for towed vehicles, and
 * filters them by typed text. The caller's list is the live list the rows come from. A copy taken
 * at construction is the source for every search. The Filter reads that copy on a worker thread,
 * then on the UI thread replaces the live list's contents and refreshes. Blank fields show as
 * empty text, or as "0" for the two amounts.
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

import androidx.recyclerview.widget.RecyclerView;

import com.privalio.tatpardelhipolice.R;

import java.util.ArrayList;
import java.util.List;

public class OffencesAdapter extends RecyclerView.Adapter<OffencesAdapter.ViewHolder> implements Filterable {

    public static final String TAG = "TowedVehicleAdapter";
    private List<OffencesDataModels> offencesDataModelsList;
    private Context context;
    private Activity activity;
    private String phone_number;
    /**
     * Fixed snapshot of the rows as given to the constructor; filtering always starts from it, so
     * later direct edits to the live list are not searched.
     */
    private ArrayList<OffencesDataModels> exampleListFull;

    public OffencesAdapter(List<OffencesDataModels> offencesDataModelsList, Context context, Activity activity) {
        this.offencesDataModelsList = offencesDataModelsList;
        this.context = context;
        this.activity = activity;
        // The copy is required because publishResults clears the live list; filtering from the
        // live list would shrink the searchable rows with each query and never bring rows back.
        exampleListFull = new ArrayList<>(offencesDataModelsList);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_towed_vehicle, parent, false);
        ViewHolder viewHolder = new ViewHolder(rowView);
        // The context is replaced by the RecyclerView's own context, which is the one callnumber
        // starts the dialer from.
        context = parent.getContext();
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The row is read through the holder's current adapter position, not the position
        // argument, from the live list, which may be filtered.
        final OffencesDataModels offencesDataModels = offencesDataModelsList.get(holder.getAdapterPosition());

        // The row layout's labels are reused: the pit location line shows the penal section, the
        // circle number line the fine, and the mobile line the later fine.
        holder.tvPitLocation.setText("Penal Section : ");
        holder.tvCircleNo.setText("Fine Amount : ");
        holder.tvMobileNo.setText("Subsequent Fine Amount : ");
        // Null or empty fields become "" so setText never gets null; only the offence name is
        // upper-cased for display.
        String offence = TextUtils.isEmpty(offencesDataModels.getOffence()) ? "" : offencesDataModels.getOffence().toUpperCase();
        String penal_section = TextUtils.isEmpty(offencesDataModels.getPenalSection()) ? "" : offencesDataModels.getPenalSection();
        // Blank amounts display as "0", while the filter below treats the same blanks as "".
        // Searching "0" therefore matches only amounts whose stored text contains a 0.
        String fine_amount = TextUtils.isEmpty(offencesDataModels.getFineAmount()) ? "0" : offencesDataModels.getFineAmount();
        String subsequent_fine_amount = TextUtils.isEmpty(offencesDataModels.getSubsequentFineAmount()) ? "0" : offencesDataModels.getSubsequentFineAmount();
        holder.tvCircle.setText(offence);
        holder.tvPitLocationValue.setText(penal_section);
        holder.tvCircleNoValue.setText(fine_amount);
        holder.tvMobileNoValue.setText(subsequent_fine_amount);

    }

    @Override
    public int getItemCount() {
        // Counts the live list, so after a search it is the number of matching rows.
        return offencesDataModelsList.size();

    }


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

        public ViewHolder(View itemView) {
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


    @Override
    public Filter getFilter() {
        return exampleFilter;
    }

    /**
     * Filter backing getFilter. performFiltering runs off the UI thread and publishResults runs on
     * it, as android.widget.Filter arranges.
     */
    private Filter exampleFilter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            List<OffencesDataModels> filteredList = new ArrayList<>();

            // A null or empty query restores every row from the snapshot.
            if (constraint == null || constraint.length() == 0) {
                filteredList.addAll(exampleListFull);
            } else {
                // The query is lower-cased and trimmed. For example "  Helmet " becomes "helmet".
                // A query of only spaces trims to "", and contains("") is true for any string, so
                // it also keeps every row.
                String filterPattern = constraint.toString().toLowerCase().trim();

                for (OffencesDataModels item : exampleListFull) {
                    String offence = TextUtils.isEmpty(item.getOffence()) ? "" : item.getOffence();
                    String penal_section = TextUtils.isEmpty(item.getPenalSection()) ? "" : item.getPenalSection();
                    String fine_amount = TextUtils.isEmpty(item.getFineAmount()) ? "" : item.getFineAmount();
                    String subsequent_fine_amount = TextUtils.isEmpty(item.getSubsequentFineAmount()) ? "" : item.getSubsequentFineAmount();
                    // A row matches if any of the four fields contains the pattern. The first
                    // three are lower-cased before the test; the later fine amount is compared as
                    // stored.
                    if (offence.toLowerCase().contains(filterPattern) ||
                            penal_section.toLowerCase().contains(filterPattern) ||
                            fine_amount.toLowerCase().contains(filterPattern) ||
                            subsequent_fine_amount.contains(filterPattern)) {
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
            // Clearing and refilling the same list keeps the reference held by the caller.
            // notifyDataSetChanged then redraws every row.
            offencesDataModelsList.clear();
            offencesDataModelsList.addAll((List) results.values);
            notifyDataSetChanged();
        }
    };

    /**
     * Opens the dialer with the number filled in through a tel: URI; the user still has to place
     * the call.
     */
    public void callnumber(String mobile) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + mobile));
        context.startActivity(intent);
    }

}

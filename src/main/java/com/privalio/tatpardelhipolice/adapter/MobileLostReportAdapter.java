/*
 * Shows lost-mobile reports as rows of IMEI, lost number, date, manufacturer and type, each row
 * with a delete control. The adapter keeps the caller's list and binds the fields by position. A
 * delete removes the clicked row's current item from that list before notifying RecyclerView. The
 * context set in the constructor is replaced by the RecyclerView's context when a row is created.
 */
package com.privalio.tatpardelhipolice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.privalio.tatpardelhipolice.R;
import com.privalio.tatpardelhipolice.model.MobileLostReportModel;

import java.util.List;

public class MobileLostReportAdapter extends RecyclerView.Adapter<MobileLostReportAdapter.ViewHolder>{

    /**
     * Shared with the caller, and deletes shrink this list in place.
     */
    private List<MobileLostReportModel> lostReportModels;
    private Context context;

    public MobileLostReportAdapter(Context context, List<MobileLostReportModel> lostReportModels) {
        this.context = context;
        this.lostReportModels = lostReportModels;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Six views per row: five labels filled on binding and the delete control.
         */
        private TextView imei,lost_mobile_no,lost_date,mobile_manufacturer, mobile_type,delete;

        public ViewHolder(View itemView) {
            super(itemView);
            imei = itemView.findViewById(R.id.imei);
            lost_mobile_no = itemView.findViewById(R.id.lost_mobile_no);
            lost_date = itemView.findViewById(R.id.lost_date);
            mobile_manufacturer = itemView.findViewById(R.id.mobile_manufacturer);
            mobile_type = itemView.findViewById(R.id.mobile_type);
            delete = itemView.findViewById(R.id.delete);

        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lost_mobile_sub_view, parent, false);
        ViewHolder viewHolder = new MobileLostReportAdapter.ViewHolder(view);
        context = parent.getContext();
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // All five fields come from the item at the bound position.
        holder.imei.setText(lostReportModels.get(position).getIMEI());
        holder.lost_mobile_no.setText(lostReportModels.get(position).getLost_mobile_no());
        holder.lost_date.setText(lostReportModels.get(position).getLost_date());
        holder.mobile_manufacturer.setText(lostReportModels.get(position).getMobile_manufacturer());
        holder.mobile_type.setText(lostReportModels.get(position).getMobile_type());

        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removal comes first, so the notify calls see the new size. The range change
                // rebinds the following rows, and each delete listener reads the row's current index
                // when clicked. For example, deleting index 0 of 3 rebinds the remaining two as 0 and 1.
                int currentPosition = holder.getAdapterPosition();
                // A tap on a row that no longer maps to an item, such as one being animated out
                // after its delete, ends here without touching the list.
                if (currentPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                lostReportModels.remove(currentPosition);
                notifyItemRemoved(currentPosition);
                // The second argument is an item count starting at the removed index. The list has
                // already shrunk, so the count is the new size.
                notifyItemRangeChanged(currentPosition, lostReportModels.size());
            }
        });
    }

    @Override
    public int getItemCount() {
        return lostReportModels.size();
    }

}

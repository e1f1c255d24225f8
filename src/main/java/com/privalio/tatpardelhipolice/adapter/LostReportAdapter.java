/*
 * Shows lost-article reports as rows with the article name, its description and a delete control.
 * The adapter keeps the list it is given. A delete removes the clicked row's current item from
 * that same list, then tells RecyclerView about the removal and about the rows after it.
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
import com.privalio.tatpardelhipolice.model.LostReportModel;

import java.util.List;

public class LostReportAdapter extends RecyclerView.Adapter<LostReportAdapter.ViewHolder>{

    /**
     * The caller's list object. Deleting a row removes the entry here, so the caller's list
     * shrinks too.
     */
    private List<LostReportModel> lostReportModels;
    private Context context;

    public LostReportAdapter(Context context, List<LostReportModel> lostReportModels) {
        this.context = context;
        this.lostReportModels = lostReportModels;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView lost_item;
        private TextView mDescription,mDelete;

        public ViewHolder(View itemView) {
            super(itemView);
            lost_item = (TextView) itemView.findViewById(R.id.lostofarticles);
            mDescription = itemView.findViewById(R.id.txt_description);
            mDelete = itemView.findViewById(R.id.delete);

        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lost_report_sub_list, parent, false);
        ViewHolder viewHolder = new LostReportAdapter.ViewHolder(view);
        // Replaces the constructor's context with the RecyclerView's context.
        context = parent.getContext();
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        holder.lost_item.setText(lostReportModels.get(position).getLost_item());
        // A line break and a run of spaces follow the description, which adds a blank trailing
        // line to the text.
        holder.mDescription.setText(lostReportModels.get(position).getLost_item_description()+"\n                       ");

        holder.mDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item is removed before notifying, so getItemCount already reports the new
                // size. The row's index is read when it is clicked, so a row shifted by an earlier
                // delete removes its own item. For example, deleting index 2 of 5 leaves 4 items,
                // and the old indices 3 and 4 now delete as 2 and 3.
                int currentPosition = holder.getAdapterPosition();
                // getAdapterPosition returns NO_POSITION (-1) when the row no longer maps to an
                // item, for example while it is animating out. Returning here keeps remove from
                // being called with -1.
                if (currentPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                lostReportModels.remove(currentPosition);
                notifyItemRemoved(currentPosition);
                // Rebinds the rows from the removed index onward, so each shifted row shows the
                // item now at its position.
                notifyItemRangeChanged(currentPosition, lostReportModels.size());
            }
        });


    }

    @Override
    public int getItemCount() {
        return lostReportModels.size();
    }

}

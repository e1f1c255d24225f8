/*
 * Shows a list of WipaModel items in a RecyclerView, each row an activity_sub_wipa_layout with a
 * count and a message. The constructor keeps the caller's list. onBindViewHolder copies the count
 * and text of the model at each position into the holder's two text views.
 */
package com.privalio.tatpardelhipolice.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.privalio.tatpardelhipolice.R;
import com.privalio.tatpardelhipolice.model.WipaModel;

import java.util.ArrayList;

public class WipaAdapter extends RecyclerView.Adapter<WipaAdapter.ViewHolder> {

    /**
     * Only the reference is stored, so changes the caller makes to the list appear once the
     * adapter is notified.
     */
    private ArrayList<WipaModel> wipaModelArrayList;

    public WipaAdapter(ArrayList<WipaModel> wipaModelArrayList) {
        this.wipaModelArrayList = wipaModelArrayList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_sub_wipa_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        WipaModel model = wipaModelArrayList.get(position);
        holder.count.setText(model.getCount());
        holder.message.setText(model.getWipaText());
    }

    @Override
    public int getItemCount() {
        return wipaModelArrayList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so holders are reused only for the same position.
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView count;
        private TextView message;

        public ViewHolder(View itemView) {
            super(itemView);

            // count_id shows the model's count and count_txt its message text.
            count = itemView.findViewById(R.id.count_id);
            message = itemView.findViewById(R.id.count_txt);

        }
    }
}

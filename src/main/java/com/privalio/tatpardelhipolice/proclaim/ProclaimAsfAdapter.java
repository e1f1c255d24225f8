/*
 * Binds one ProclaimDatum to each proclaim_row card, filling six text views from the datum's
 * fields. The cbt and albr, cyber and eow adapters reuse this class by passing lists of their own
 * ProclaimDatum subclasses.
 */
package com.privalio.tatpardelhipolice.proclaim;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.privalio.tatpardelhipolice.R;

import java.util.List;

/**
 * Lists the proclaimed offenders of the afs key, one card each.
 */
public class ProclaimAsfAdapter extends RecyclerView.Adapter<ProclaimAsfAdapter.ViewHolder> {

    /**
     * The wildcard type is what lets lists of ProclaimDatum subclasses be passed in. The list is
     * held as given, and its size and order decide the rows.
     */
    private List<? extends ProclaimModel.ProclaimDatum> proclaimData;
    private Context mContext;

    public ProclaimAsfAdapter(List<? extends ProclaimModel.ProclaimDatum> proclaimData, Context mContext) {
        this.proclaimData = proclaimData;
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.proclaim_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // A field missing from the reply is null, and TextView shows null text as empty.
        ProclaimModel.ProclaimDatum datum = proclaimData.get(position);
        holder.txtName.setText(datum.getName());
        holder.txtFatherName.setText(datum.getFatherName());
        holder.txtAddress.setText(datum.getAddress());
        holder.txtFirNo.setText(datum.getFirNo());
        holder.txtPoliceStation.setText(datum.getPoliceStation());
        holder.txtUnderSection.setText(datum.getUnderSection());
    }

    @Override
    public int getItemCount() {
        return proclaimData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView txtName, txtFatherName, txtAddress, txtFirNo, txtPoliceStation, txtUnderSection;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // The views are looked up once per holder, so binding a reused row only sets text.
            txtName = itemView.findViewById(R.id.txt_po_name);
            txtFatherName = itemView.findViewById(R.id.txt_po_father_name);
            txtAddress = itemView.findViewById(R.id.txt_po_address);
            txtFirNo = itemView.findViewById(R.id.txt_po_fir_no);
            txtPoliceStation = itemView.findViewById(R.id.txt_po_police_station);
            txtUnderSection = itemView.findViewById(R.id.txt_po_under_section);
        }
    }
}

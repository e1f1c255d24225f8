/*
 * Lists the accident-prone zones with each zone's total, fatal and simple accident counts.
 * onCreate sets up the list and starts one request to the traffic service. The request sends the
 * registration key from the encrypted registration preferences. A reply is shown only when it
 * reports success with at least one zone; otherwise a toast appears. There is no retry or refresh:
 * reopening the screen is the only way to load again.
 */
package com.privalio.tatpardelhipolice.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privalio.tatpardelhipolice.MyApplication;
import com.privalio.tatpardelhipolice.R;
import com.privalio.tatpardelhipolice.Utils.LocaleHelper;
import com.privalio.tatpardelhipolice.model.AccidentZoneModel;
import com.privalio.tatpardelhipolice.sos.APIClient;
import com.privalio.tatpardelhipolice.sos.APIInterface;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the accident-prone zones from the traffic service: each zone with its total, fatal and
 * simple accidents. The request carries the user's registration key as its token.
 */
public class AccidentZoneActivity extends AppCompatActivity {

    /**
     * This stays empty until a successful reply sets its adapter.
     */
    private RecyclerView rvAccidentZones;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accident_zone);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        rvAccidentZones = findViewById(R.id.rv_accident_zones);
        rvAccidentZones.setLayoutManager(new LinearLayoutManager(this));

        // The load starts once per creation of the screen.
        getAccidentZones();
    }

    private void getAccidentZones() {
        // Both callbacks dismiss this dialog, so it closes whatever the outcome.
        final ProgressDialog progressDialog = DialogsUtils.showProgressDialog(this, "Loading...");
        // With no r_key saved the token is an empty string, and the request is still sent with it.
        String token = MyApplication.getInstance().getEncryptedRegistrationSharedPrefs().getString("r_key", "");
        APIInterface apiInterface = APIClient.getClient2().create(APIInterface.class);
        apiInterface.getAccidentProneZones(token).enqueue(new Callback<AccidentZoneModel>() {
            @Override
            public void onResponse(Call<AccidentZoneModel> call, Response<AccidentZoneModel> response) {
                progressDialog.dismiss();
                // Five conditions must all hold: HTTP 200, a body, a true status, a data list, and
                // at least one zone. An empty list gets the same "no data" toast as a failed
                // status.
                if (response.code() == 200 && response.body() != null && response.body().getStatus()
                        && response.body().getData() != null && response.body().getData().size() > 0) {
                    rvAccidentZones.setAdapter(new AccidentZoneAdapter(response.body().getData()));
                } else {
                    Toast.makeText(AccidentZoneActivity.this, R.string.citizen_no_data, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<AccidentZoneModel> call, Throwable t) {
                progressDialog.dismiss();
                // This runs when the call could not be made or its reply could not be parsed.
                Toast.makeText(AccidentZoneActivity.this, R.string.citizen_try_later, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The adapter is static, so it keeps no reference to the activity; it only holds the zone list
     * it was given.
     */
    private static class AccidentZoneAdapter extends RecyclerView.Adapter<AccidentZoneAdapter.ViewHolder> {

        private final List<AccidentZoneModel.AccidentZoneData> zones;

        AccidentZoneAdapter(List<AccidentZoneModel.AccidentZoneData> zones) {
            this.zones = zones;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.accident_zone_row, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            AccidentZoneModel.AccidentZoneData zone = zones.get(position);
            // Each row shows the zone's name and its three counts, in the order they appear in the
            // layout.
            holder.zoneName.setText(zone.getAccident_prone_zones());
            holder.total.setText(zone.getTotal_accidents());
            holder.fatal.setText(zone.getFatal_accidents());
            holder.simple.setText(zone.getSimple_accidents());
        }

        @Override
        public int getItemCount() {
            return zones.size();
        }

        static class ViewHolder extends RecyclerView.ViewHolder {
            final TextView zoneName, total, fatal, simple;

            ViewHolder(View itemView) {
                super(itemView);
                zoneName = itemView.findViewById(R.id.txt_zone_name);
                total = itemView.findViewById(R.id.txt_total_accidents);
                fatal = itemView.findViewById(R.id.txt_fatal_accidents);
                simple = itemView.findViewById(R.id.txt_simple_accidents);
            }
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Strings load in the language LocaleHelper has saved.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }
}

/*
 * Collects a signal fault report and sends it once. onCreate wires the fields and starts a
 * last-known-location lookup right away. getLocation and onRequestPermissionsResult form a loop in
 * which a granted permission re-enters getLocation. submit validates the road and mobile, builds
 * the field map, shows a progress dialog and enqueues the call. The Retrofit callback runs on the
 * main thread, dismisses the dialog, and shows either a non-cancelable success dialog or a toast.
 * location is the only state shared between the location listener and submit.
 */
package com.privalio.tatpardelhipolice.trafficsentinel;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnSuccessListener;
import com.privalio.tatpardelhipolice.R;
import com.privalio.tatpardelhipolice.Utils.LocaleHelper;
import com.privalio.tatpardelhipolice.Utils.ServerAddress;
import com.privalio.tatpardelhipolice.model.SignalFaultModel;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Reports a faulty traffic signal: the junction or road, the kind of fault, the reporter's mobile
 * number, remarks and the device's location go to signal_fault_service as form fields.
 */
public class SignalFaultActivity extends AppCompatActivity {

    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult; results
     * that come back with any other code are ignored.
     */
    private static final int REQUEST_LOCATION_PERMISSION = 1000;

    private EditText edtRoadName, edtMobile, edtRemark;
    private Spinner spinnerFaultType;
    private TextView txtLocation;
    /**
     * Set only by the success listener in getLocation. It stays null while both permissions are
     * denied or no fix is cached, and submit then sends empty lat and lon.
     */
    private Location location;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with LocaleHelper.onAttach before anything else uses it, so the
        // strings and layouts below resolve through the returned context.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signal_fault);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        edtRoadName = findViewById(R.id.edt_road_name);
        spinnerFaultType = findViewById(R.id.spinner_fault_type);
        edtMobile = findViewById(R.id.edt_mobile);
        edtRemark = findViewById(R.id.edt_remark);
        txtLocation = findViewById(R.id.txt_location);
        findViewById(R.id.btn_submit_signal).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });

        // Fetching here gives the asynchronous lookup time to finish while the user types, before
        // submit reads location.
        getLocation();
    }

    private void getLocation() {
        // Permission is requested only when neither fine nor coarse location is held, since either
        // one lets the fused provider answer. After the early return, the lookup resumes only from
        // onRequestPermissionsResult.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_LOCATION_PERMISSION);
            return;
        }
        // getLastLocation returns a cached fix without starting updates and can succeed with null.
        // Passing this activity ties the listener to its lifecycle, so the listener is removed
        // when the activity stops.
        LocationServices.getFusedLocationProviderClient(this).getLastLocation().addOnSuccessListener(this, new OnSuccessListener<Location>() {
            @Override
            public void onSuccess(Location lastLocation) {
                if (lastLocation != null) {
                    location = lastLocation;
                    txtLocation.setText(location.getLatitude() + ", " + location.getLongitude());
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Either answer being a grant is enough. For example, fine denied and coarse granted gives
        // grantResults[1] == PERMISSION_GRANTED, so getLocation runs again. An empty array from a
        // cancelled prompt, or two denials, leave location null.
        if (requestCode == REQUEST_LOCATION_PERMISSION && grantResults.length > 0 && (grantResults[0] == PackageManager.PERMISSION_GRANTED
                || (grantResults.length > 1 && grantResults[1] == PackageManager.PERMISSION_GRANTED))) {
            getLocation();
        }
    }

    private void submit() {
        String roadName = edtRoadName.getText().toString().trim();
        String mobile = edtMobile.getText().toString().trim();
        // Checks stop at the first bad field, which alone is marked, and nothing is sent.
        if (roadName.isEmpty()) {
            edtRoadName.setError(getString(R.string.traffic_error_road));
            return;
        }
        // Requires exactly ten ASCII digits after the ends are trimmed: 9876543210 passes, while
        // 98765 43210 or +919876543210 fails.
        if (!mobile.matches("[0-9]{10}")) {
            edtMobile.setError(getString(R.string.traffic_error_mobile));
            return;
        }

        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait");
        // Only outside taps are blocked; the back key can still cancel this dialog while the
        // request keeps running.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

        // Without a location yet, the junction or road alone says where the signal is.
        Map<String, String> params = new HashMap<>();
        params.put("lat", location != null ? String.valueOf(location.getLatitude()) : "");
        params.put("lon", location != null ? String.valueOf(location.getLongitude()) : "");
        params.put("road_name", roadName);
        // The server receives the spinner's visible text for the fault, not its index.
        params.put("fault_type", spinnerFaultType.getSelectedItem().toString());
        params.put("user_mobile_number", mobile);
        params.put("remark", edtRemark.getText().toString().trim());

        // A new Retrofit instance is built on each submit, and Gson turns the JSON reply into
        // SignalFaultModel.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ServerAddress.of("https://delhitrafficpolice.nic.in/notice/api/"))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        retrofit.create(ApiResponse.class).submitSignalData(params).enqueue(new Callback<SignalFaultModel>() {
            @Override
            public void onResponse(Call<SignalFaultModel> call, Response<SignalFaultModel> response) {
                progressDialog.dismiss();
                // Retrofit leaves body() null for non-2xx statuses, so those fall through to the
                // generic toast. A parsed body that fails the status check shows the server's own
                // message instead.
                if (response.code() == 200 && response.body() != null && response.body().getStatus()) {
                    // Because the dialog is not cancelable, only OK closes it, and OK finishes the
                    // activity.
                    new AlertDialog.Builder(SignalFaultActivity.this)
                            .setTitle(R.string.traffic_signal_reported)
                            .setMessage(response.body().getMessage())
                            .setCancelable(false)
                            .setPositiveButton(R.string.traffic_ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    finish();
                                }
                            })
                            .show();
                } else if (response.body() != null) {
                    Toast.makeText(SignalFaultActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(SignalFaultActivity.this, R.string.traffic_something_wrong, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<SignalFaultModel> call, Throwable t) {
                // Reached on network errors or when the reply cannot be converted. The dialog is
                // dismissed first so the form is usable again.
                progressDialog.dismiss();
                Toast.makeText(SignalFaultActivity.this, R.string.traffic_something_wrong, Toast.LENGTH_SHORT).show();
            }
        });
    }
}

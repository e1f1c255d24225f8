/*
 * Builds and sends one offence complaint. onCreate reads the video path from the launching intent,
 * fills offenceList from a string array and hands it to the inner adapter, the only code that
 * changes selection flags. It then starts a permission and last-known-location loop. submit reads
 * the pick through selectedOffence and insists on a vehicle number, an offence and a fix before
 * uploading the video as multipart with the saved registration token. A status-1 reply opens a
 * non-cancelable dialog whose OK closes the screen; every other outcome ends in a toast.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnSuccessListener;
import com.privalio.tatpardelhipolice.R;
import com.privalio.tatpardelhipolice.Utils.LocaleHelper;
import com.privalio.tatpardelhipolice.Utils.ServerAddress;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The last step of a report: the recorded video ("imagePath"), the vehicle number, the address, the
 * device's location and one offence picked from the list. Submitting posts them to
 * create-otw-complaint and shows the complaint number it returns.
 */
public class TrafficOtwActivity extends AppCompatActivity {

    /**
     * Matched in onRequestPermissionsResult to recognise this screen's location permission
     * request.
     */
    private static final int REQUEST_LOCATION_PERMISSION = 1000;

    private EditText edtRcNumber, edtAddress;
    private TextView txtLocation;
    /**
     * Read once in onCreate from the "imagePath" extra; submit builds the upload file from it.
     */
    private String videoPath;
    /**
     * Filled only by getLocation's success listener; submit refuses to send while it is null.
     */
    private Location location;
    /**
     * Shared by the activity and OffencePickerAdapter. Index i is both the row position and the
     * offence sent, and after any tap at most one entry has its flag set.
     */
    private ArrayList<OffenceModel> offenceList = new ArrayList<>();

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with LocaleHelper.onAttach so resources resolve through the
        // returned context.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_traffic_otw);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        videoPath = getIntent().getStringExtra("imagePath");
        edtRcNumber = findViewById(R.id.edt_rc_number);
        edtAddress = findViewById(R.id.edt_address);
        txtLocation = findViewById(R.id.txt_location);

        // The offence codes are 101 and up, in the order of the names.
        for (String offence : getResources().getStringArray(R.array.traffic_offences)) {
            // Every row starts unselected with the same tick drawable, so nothing is picked until
            // the user taps a row.
            offenceList.add(new OffenceModel(R.drawable.tickarrow, offence, false));
        }
        RecyclerView recyclerView = findViewById(R.id.recyclerview_offences);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The inner adapter reads offenceList directly, so it shows the rows added above.
        recyclerView.setAdapter(new OffencePickerAdapter());

        findViewById(R.id.btn_submit_complaint).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });

        // Asked at start so the fix can arrive before submit checks for it.
        getLocation();
    }

    private void getLocation() {
        // Both permissions are requested only when neither is held; the early return leaves any
        // retry to onRequestPermissionsResult.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_LOCATION_PERMISSION);
            return;
        }
        // A null last location leaves both location and the label unchanged, so submit keeps
        // refusing until a later call finds a fix.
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
        // Proceeds if either answer is a grant, for example fine denied with coarse granted. Both
        // denied, or an empty result from a cancelled prompt, leaves no location.
        if (requestCode == REQUEST_LOCATION_PERMISSION && grantResults.length > 0 && (grantResults[0] == PackageManager.PERMISSION_GRANTED
                || (grantResults.length > 1 && grantResults[1] == PackageManager.PERMISSION_GRANTED))) {
            getLocation();
        }
    }

    /**
     * Returns the index of the first flagged row, or -1 before any tap. Because a tap clears every
     * other flag, the first flagged row is also the only one.
     */
    private int selectedOffence() {
        for (int i = 0; i < offenceList.size(); i++) {
            if (offenceList.get(i).isOffence()) {
                return i;
            }
        }
        return -1;
    }

    private void submit() {
        String rcNumber = edtRcNumber.getText().toString().trim();
        int offence = selectedOffence();
        // Checks run in order: vehicle number, then offence, then location. The first failure ends
        // submit with nothing sent.
        if (rcNumber.isEmpty()) {
            edtRcNumber.setError(getString(R.string.traffic_error_vehicle));
            return;
        }
        if (offence < 0) {
            Toast.makeText(this, R.string.traffic_error_offence, Toast.LENGTH_SHORT).show();
            return;
        }
        // Besides warning, this asks for the location again. Nothing resubmits on its own, so the
        // user must tap submit once more after the fix arrives.
        if (location == null) {
            Toast.makeText(this, R.string.traffic_error_location, Toast.LENGTH_SHORT).show();
            getLocation();
            return;
        }

        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

        // Reads the token the registration screen saved under this file and key; if none was
        // saved, the default is sent.
        String token = getSharedPreferences("sentinel_token_1", MODE_PRIVATE).getString("sentinel_token", "");
        File video = new File(videoPath);
        // The file goes up as the "video" part typed video/mp4, and its name is repeated in the
        // separate text/plain part built next.
        MultipartBody.Part videoPart = MultipartBody.Part.createFormData("video", video.getName(),
                RequestBody.create(MediaType.parse("video/mp4"), video));
        RequestBody videoName = RequestBody.create(MediaType.parse("text/plain"), video.getName());
        // Local time on a 24-hour clock. Locale.ENGLISH fixes the digits and symbols whatever
        // locale the app applies.
        String surveyDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new Date());

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ServerAddress.of("https://delhitrafficpolice.nic.in/notice/api/"))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        // The offence index becomes its code here: the third row, index 2, is sent as "103".
        // Latitude and longitude go as decimal strings from location, which the checks above have
        // ensured is set.
        retrofit.create(ApiResponse.class).getComplaintVideo(videoPart, videoName, token,
                String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude()),
                rcNumber, edtAddress.getText().toString().trim(), String.valueOf(101 + offence), surveyDate, "")
                .enqueue(new Callback<TraffiOtwResponse>() {
                    @Override
                    public void onResponse(Call<TraffiOtwResponse> call, Response<TraffiOtwResponse> response) {
                        progressDialog.dismiss();
                        // Success requires HTTP 200, a parsed body and status 1, after which the
                        // number is read through data.complaint_number. Non-2xx replies have a
                        // null body in Retrofit and get the generic toast; a parsed reply with
                        // another status shows the server's message.
                        if (response.code() == 200 && response.body() != null && response.body().getStatus() == 1) {
                            showComplaintNumber(response.body().getData().getComplaint_number().getId());
                        } else if (response.body() != null) {
                            Toast.makeText(TrafficOtwActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(TrafficOtwActivity.this, R.string.traffic_something_wrong, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<TraffiOtwResponse> call, Throwable t) {
                        // Covers network and conversion failures. The dialog is dismissed first,
                        // returning control to the form so the user can submit again.
                        progressDialog.dismiss();
                        Toast.makeText(TrafficOtwActivity.this, R.string.traffic_something_wrong, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Formats the number into the traffic_complaint_number string. The dialog cannot be cancelled,
     * so OK, which finishes the activity, is the only way out.
     */
    private void showComplaintNumber(int complaintNumber) {
        new AlertDialog.Builder(this)
                .setTitle(R.string.traffic_complaint_registered)
                .setMessage(getString(R.string.traffic_complaint_number, complaintNumber))
                .setCancelable(false)
                .setPositiveButton(R.string.traffic_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .show();
    }

    /** One row per offence; a tap picks that offence alone, marked with its tick. */
    public class OffencePickerAdapter extends RecyclerView.Adapter<OffencePickerAdapter.ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // attachToRoot is false because the RecyclerView adds the row to itself.
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.traffic_offence_row, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
            OffenceModel offence = offenceList.get(position);
            holder.txtName.setText(offence.getServiceName());
            holder.imgSelected.setImageResource(offence.getImageName());
            // INVISIBLE rather than GONE keeps the tick's space, so names stay aligned whether or
            // not a row is picked.
            holder.imgSelected.setVisibility(offence.isOffence() ? View.VISIBLE : View.INVISIBLE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (int i = 0; i < offenceList.size(); i++) {
                        // The position is read at tap time rather than captured at bind, because a
                        // recycled holder can sit at a new position. The loop sets the tapped row
                        // and clears every other. If the holder has no position (-1), every flag
                        // is cleared.
                        offenceList.get(i).setOffence(i == holder.getAdapterPosition());
                    }
                    // Rebinds all rows so both the newly picked tick and the previous one update.
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return offenceList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            private TextView txtName;
            private ImageView imgSelected;

            ViewHolder(View itemView) {
                super(itemView);
                txtName = itemView.findViewById(R.id.txt_offence_name);
                imgSelected = itemView.findViewById(R.id.img_offence_selected);
            }
        }
    }
}

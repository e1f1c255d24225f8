/*
 * Shows one driver's details and lets the user start a journey for that driver, then report status
 * on that journey. onCreate takes the driver ID from the launching intent. If the preferences from
 * MyApplication.getEncryptedRegistrationSharedPrefs() already hold a driver ID, onCreate instead
 * restores that ID, the journey ID and imeino, and shows the status buttons in place of the report
 * button. addJourney geocodes the current position, posts the journey and saves those three values
 * on success. callStatus posts a plain status or an SOS for the saved journeyId, and completion or
 * a successful SOS clears the saved IDs. getLocation fills wayLatitude/wayLongitude, which
 * addJourney uses as a fallback position.
 */
package com.privalio.tatpardelhipolice.activities;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import com.bumptech.glide.Glide;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnSuccessListener;
import com.privalio.tatpardelhipolice.MyApplication;
import com.privalio.tatpardelhipolice.R;
import com.privalio.tatpardelhipolice.Utils.LocaleHelper;
import com.privalio.tatpardelhipolice.Utils.ServerAddress;
import com.privalio.tatpardelhipolice.sos.APIClient;
import com.privalio.tatpardelhipolice.sos.APIInterface;
import com.privalio.tatpardelhipolice.Utils.GPSTracker;
import com.privalio.tatpardelhipolice.sos.pojo.AddJourneyDetailsModel;
import com.privalio.tatpardelhipolice.sos.pojo.AddJourneyDetailsWithSosModel;
import com.privalio.tatpardelhipolice.sos.pojo.AddJourneyModel;
import com.privalio.tatpardelhipolice.sos.pojo.DriverDetailModel;

import java.util.List;
import java.util.Locale;
import java.util.UUID;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Everything runs on the main thread: the Retrofit callbacks update views, and the same
 * ProgressDialog is dismissed on every outcome of a request.
 */
public class ValidateDriverActivity extends AppCompatActivity {

    private Toolbar toolbar;
    private ImageView circleImageView;
    private TextView tvName;
    private TextView tvMobNo;
    private TextView tvAadharNo;
    private TextView tvDriverId;
    private TextView tvCurrentAddress;
    private TextView tvPermanentAddress;
    private TextView textView2;
    private View view;
    private TextView tvOwneNameMob;
    private TextView tvOwnerAddress;
    private TextView tvOwneMob;
    private TextView tvNameValue;
    private TextView tvMobNoValue;
    private TextView tvAadharNoValue;
    private TextView tvDriverIdValue;
    private TextView tvCurrentAddressValue;
    private TextView tvPermanentAddressValue;
    private TextView tvOwneNameMobValue;
    private TextView tvOwnerAddressValue;
    private TextView tvOwneMobValue;
    private TextView tvVrnNoValue;
    private TextView tvDlNoValue;
    private Button btnReportJourney;
    APIInterface apiInterface;
    /**
     * Starts as the intent extra "finalDriverId" and is replaced by the stored value while a
     * journey is in progress; getDriverData and addJourney both use it.
     */
    String driverId;
    /**
     * A random UUID string made on each addJourney call and saved only when the server accepts the
     * journey; the SOS request sends it.
     */
    String imeino;
    /**
     * Comes from the addJourney response or from preferences, and stays null if neither has set
     * it; both callStatus requests send it.
     */
    String journeyId;
    /**
     * These three are read from preferences with defaults "Name", "" and "Name"; addJourney reads
     * them again so they are set even when onCreate skipped restoring them.
     */
    String user_name;
    String rkey;
    String emergencyNo;
    /**
     * Holds the status buttons; it is made visible only once a journey is active, at the same time
     * as btnReportJourney is hidden.
     */
    private LinearLayout linear_layout;
    DriverDetailModel driverDetailModel = new DriverDetailModel();
    DriverDetailModel.DriverDetails driverDetails = new DriverDetailModel.DriverDetails();
    private TextView tv_badge_no,tv_badge_no_value;
    private Button btn_reached_safely;
    private Button btn_on_the_way;
    private Button btn_in_trouble;
    private FusedLocationProviderClient mFusedLocationClient;

    /**
     * Last fix from the fused provider; both stay 0.0 until a location arrives, so an early
     * addJourney can fall back to 0.0, 0.0.
     */
    private double wayLatitude = 0.0, wayLongitude = 0.0;
    private LocationRequest locationRequest;
    private LocationCallback locationCallback;
    /**
     * While this is false, getLocation reads the last known location first, and the callback stops
     * updates after its first non-null fix; nothing in this class sets it to true.
     */
    private boolean isContinue = false;

    @Override
    protected void onDestroy() {
        // Unregisters the callback started in getLocation so updates stop reaching a destroyed
        // activity; the null checks cover a destroy before onCreate set these fields.
        if (mFusedLocationClient != null && locationCallback != null) {
            mFusedLocationClient.removeLocationUpdates(locationCallback);
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_validate_driver);
        initView();

        driverId = getIntent().getStringExtra("finalDriverId");

        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        // Balanced accuracy with a 10 s interval and a 5 s fastest interval; this only matters
        // when getLocation falls through to requestLocationUpdates.
        locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
        locationRequest.setInterval(1000 * 10);
        locationRequest.setFastestInterval(1000 * 5);
        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                if (locationResult == null) {
                    return;
                }
                for (Location location : locationResult.getLocations()) {
                    if (location != null) {
                        wayLatitude = location.getLatitude();
                        wayLongitude = location.getLongitude();
                        // Removes itself after a usable fix, so in practice only the first batch
                        // updates wayLatitude/wayLongitude.
                        if (!isContinue && mFusedLocationClient != null) {
                            mFusedLocationClient.removeLocationUpdates(locationCallback);
                        }
                    }
                }
            }
        };
        // Asynchronous: the fix may not yet be in wayLatitude/wayLongitude when the user taps the
        // report button.
        getLocation();
        // A non-empty stored driver ID marks a journey that was started and not yet completed or
        // raised as SOS, since both of those paths reset it to "".
        if (!TextUtils.isEmpty(MyApplication.getInstance().getEncryptedRegistrationSharedPrefs()
                .getString("driver_id_himmatplus", ""))) {
         driverId = MyApplication.getInstance().getEncryptedRegistrationSharedPrefs()
                    .getString("driver_id_himmatplus", "");
         journeyId=MyApplication.getInstance().getEncryptedRegistrationSharedPrefs()
                    .getString("journeyId_himmatplus", "");
         // Defaults to null rather than "", unlike the other restored values.
         imeino=MyApplication.getInstance().getEncryptedRegistrationSharedPrefs()
                    .getString("imeino_himmatplus", null);
            Log.d("", "onCreate:_____________driverId"+ driverId);
            Log.d("", "onCreate:_____________journeyId"+ journeyId);
            btnReportJourney.setVisibility(View.GONE);
            linear_layout.setVisibility(View.VISIBLE);
            user_name = MyApplication.getInstance().getEncryptedRegistrationSharedPrefs().getString("user_name", "Name");
            rkey = MyApplication.getInstance().getEncryptedRegistrationSharedPrefs().getString("r_key", "");
            emergencyNo = MyApplication.getInstance().getEncryptedRegistrationSharedPrefs().getString("emergencyNo", "Name");
        }
        Log.d("TAG", ": " + driverId);
        // Uses the stored driver ID when one exists, so a resumed journey shows its own driver
        // even if the intent carried a different one.
        getDriverData(driverId);
        btnReportJourney.setOnClickListener(v -> addJourney(driverId));
        btn_reached_safely.setOnClickListener(v -> callStatus("Thanks, Your journey has been Completed", "Completed", false));
        btn_on_the_way.setOnClickListener(v -> callStatus("Journey Detail updated successfully", "On the way", false));
        // Empty message and status are passed because the SOS branch of callStatus sends the fixed
        // status "In Trouble" and shows its own toast.
        btn_in_trouble.setOnClickListener(v -> callStatus("", "", true));
    }

    /**
     * Fills each value view, writing "-" when a field is null or empty (TextUtils.isEmpty covers
     * both). The photo loads only when an image path is present, appended to the static base URL
     * through ServerAddress.of. Runs from getDriverData's onResponse and owns the final dismiss of
     * its dialog.
     */
    private void setDriverDetails(DriverDetailModel.DriverDetails driverDetails, ProgressDialog progressDialog) {

        tvNameValue.setText(TextUtils.isEmpty(driverDetails.getDriverName()) ? "-" : driverDetails.getDriverName());
        tvMobNoValue.setText(TextUtils.isEmpty(driverDetails.getDiverMobNo()) ? "-" : driverDetails.getDiverMobNo());
        tvAadharNoValue.setText(TextUtils.isEmpty(driverDetails.getDriverAadhar()) ? "-" : driverDetails.getDriverAadhar());
        tvDriverIdValue.setText(TextUtils.isEmpty(driverDetails.getDriverId()) ? "-" : driverDetails.getDriverId());
        tvCurrentAddressValue.setText(TextUtils.isEmpty(driverDetails.getCurrentAddress()) ? "-" : driverDetails.getCurrentAddress());
        tvPermanentAddressValue.setText(TextUtils.isEmpty(driverDetails.getPermanentAddress()) ? "-" : driverDetails.getPermanentAddress());
        tvOwnerAddressValue.setText(TextUtils.isEmpty(driverDetails.getOwnerAddress()) ? "-" : driverDetails.getOwnerAddress());
        tvDlNoValue.setText(TextUtils.isEmpty(driverDetails.getDLNO()) ? "-" : driverDetails.getDLNO());
        tvVrnNoValue.setText(TextUtils.isEmpty(driverDetails.getDriverVrn()) ? "-" : driverDetails.getDriverVrn());
        tvOwneNameMobValue.setText(TextUtils.isEmpty(driverDetails.getOwneNameMob()) ? "-" : driverDetails.getOwneNameMob());
        tv_badge_no_value.setText(TextUtils.isEmpty(driverDetails.getBadgeNo()) ? "-" : driverDetails.getBadgeNo());

        if (!TextUtils.isEmpty(driverDetails.getImgUrl()) ) {
         String  imagePath=ServerAddress.of("https://himmat.delhipolice.nic.in/static/" + driverDetails.getImgUrl());
            Glide.with(this).load(imagePath).into(circleImageView);

            }
        if (progressDialog.isShowing())
            progressDialog.dismiss();
    }

    /**
     * Must run after setContentView, because findViewById needs the layout, and before any request
     * or listener setup, because it also creates apiInterface.
     */
    private void initView() {
        apiInterface = APIClient.getClient().create(APIInterface.class);
        toolbar = findViewById(R.id.toolbar);
        circleImageView = findViewById(R.id.circleImageView);
        tvName = findViewById(R.id.tv_name);
        tvMobNo = findViewById(R.id.tv_mob_no);
        tvAadharNo = findViewById(R.id.tv_aadhar_no);
        tvDriverId = findViewById(R.id.tv_driver_id);
        tvCurrentAddress = findViewById(R.id.tv_current_address);
        tvPermanentAddress = findViewById(R.id.tv_permanent_address);
        textView2 = findViewById(R.id.textView2);
        view = findViewById(R.id.view);
        tvOwneNameMob = findViewById(R.id.tv_owne_name_mob);
        tvOwnerAddress = findViewById(R.id.tv_owner_address);
        tvOwneMob = findViewById(R.id.tv_owne_mob);
        tvNameValue = findViewById(R.id.tv_name_value);
        tvMobNoValue = findViewById(R.id.tv_mob_no_value);
        tvAadharNoValue = findViewById(R.id.tv_aadhar_no_value);
        tvDriverIdValue = findViewById(R.id.tv_driver_id_value);
        tvCurrentAddressValue = findViewById(R.id.tv_current_address_value);
        tvPermanentAddressValue = findViewById(R.id.tv_permanent_address_value);
        tvOwneNameMobValue = findViewById(R.id.tv_owne_name_mob_value);
        tvOwnerAddressValue = findViewById(R.id.tv_owner_address_value);
        tvOwneMobValue = findViewById(R.id.tv_owne_mob_value);
        tvVrnNoValue = findViewById(R.id.tv_vrn_no_value);
        tvDlNoValue = findViewById(R.id.tv_dl_no_value);
        btnReportJourney = findViewById(R.id.btn_report_journey);
        linear_layout = findViewById(R.id.linear_layout);
        tv_badge_no =  findViewById(R.id.tv_badge_no);
        tv_badge_no_value =  findViewById(R.id.tv_badge_no_value);
        btn_reached_safely =  findViewById(R.id.btn_reached_safely);
        btn_on_the_way =  findViewById(R.id.btn_on_the_way);
        btn_in_trouble =  findViewById(R.id.btn_in_trouble);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    /**
     * Enqueues the details request and dismisses the dialog on every path: details present
     * (through setDriverDetails), status true but no details, null body or false status, network
     * failure, or an exception while enqueuing. For example, an HTTP error with a null body only
     * closes the dialog and leaves every value view unchanged.
     */
    private void getDriverData(String driverId) {
        ProgressDialog progressDialog = DialogsUtils.showProgressDialog(ValidateDriverActivity.this,
                "Loading...");
        try {
            Log.d("LOG TAG", "_________________getDriverData : Started_________________");
            // Rebuilds the client if it is missing, so this method does not depend on initView
            // having succeeded.
            if (apiInterface == null) apiInterface = APIClient.getClient().create(APIInterface.class);
            apiInterface.getDriverDetials(driverId).enqueue(new Callback<DriverDetailModel>() {
                @Override
                public void onResponse(Call<DriverDetailModel> call, Response<DriverDetailModel> response) {
                    Log.d("LOG TAG", "Responce Data" + response.code());
                    if (response.body() != null && response.body().getStatus()) {

                        if (response.body().getDriverDetails() != null) {
                            setDriverDetails(response.body().getDriverDetails(), progressDialog);
                        } else if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    } else {
                        if (progressDialog.isShowing())
                            progressDialog.dismiss();
                    }

                }

                @Override
                public void onFailure(Call<DriverDetailModel> call, Throwable t) {
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                    call.cancel();
                    Log.d("LOG TAG", "onFailure: " + t.toString());
                }
            });
        } catch (Exception ex) {
            if (progressDialog.isShowing())
                progressDialog.dismiss();
            Log.d("LOG TAG", "RegisterUserFromAppWS: " + ex.getLocalizedMessage());
        }

    }

    /**
     * Starts a journey. It first checks phone permission, then makes a new imeino and resolves a
     * position. It reverse-geocodes that position to one address string and posts it with the
     * driver ID, user name, rkey and imeino. On success it saves the state that onCreate uses to
     * resume, and swaps the report button for the status buttons.
     */
    private void addJourney(String driverId) {
        ProgressDialog progressDialog = DialogsUtils.showProgressDialog(ValidateDriverActivity.this,
                "Loading...");
        try {
            Log.d("LOG TAG", "_________________Add Journey : Started_________________");
            if (apiInterface == null) apiInterface = APIClient.getClient().create(APIInterface.class);
            TelephonyManager tm = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_NUMBERS) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                // Without phone permission the journey is not reported
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
                // Returns right after the request; nothing in this class retries addJourney once
                // permission is granted, so the user taps again.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_NUMBERS, Manifest.permission.READ_PHONE_STATE}, 1000);
                return;
            }
            imeino = UUID.randomUUID().toString();
            // Takes the tracker's coordinates first; the fused-provider values are used only when
            // the tracker's latitude is exactly 0.0.
            GPSTracker gpsTracker = new GPSTracker(getApplicationContext(), ValidateDriverActivity.this);
            double latitude = gpsTracker.getLatitude();
            double longitude = gpsTracker.getLongitude();
            Geocoder geocoder = new Geocoder(this, Locale.getDefault());
            List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);
            // The first lookup has already run; when latitude is 0.0 its result is replaced. For
            // example, tracker 0.0 with fused 28.6, 77.2 geocodes 28.6, 77.2.
            if (latitude == 0.0) {
                addresses = geocoder.getFromLocation(wayLatitude, wayLongitude, 1);
            }
            // Only the first match is used. An empty list throws here, as can the Geocoder itself;
            // the catch below then dismisses the dialog, logs and shows a toast.
            String address = addresses.get(0).getAddressLine(0);
            String city = addresses.get(0).getLocality();
            String state = addresses.get(0).getAdminArea();
            String country = addresses.get(0).getCountryName();
            String postalCode = addresses.get(0).getPostalCode();
            String knownName = addresses.get(0).getFeatureName();
            // The parts are joined with no separators, and a null part becomes the text "null" by
            // Java string concatenation. For example, "A Rd" + "B" + "C" + "D" + null gives "A
            // RdBCDnull".
            String finalLocation = address + city + state + country + postalCode;
            user_name = MyApplication.getInstance().getEncryptedRegistrationSharedPrefs().getString("user_name", "Name");
            rkey = MyApplication.getInstance().getEncryptedRegistrationSharedPrefs().getString("r_key", "");
            emergencyNo = MyApplication.getInstance().getEncryptedRegistrationSharedPrefs().getString("emergencyNo", "Name");
            apiInterface.addJourney(driverId, finalLocation, user_name, rkey,imeino).enqueue(new Callback<AddJourneyModel>() {
                @Override
                public void onResponse(Call<AddJourneyModel> call, Response<AddJourneyModel> response) {
                    // Dismissed before the status check, so both the success and the error branch
                    // start with the dialog closed.
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                    Log.d("LOG TAG", "Responce Data" + response.code());
                    if (response.body() != null && response.body().getStatus()) {
                        SharedPreferences sharedPreferences = MyApplication.getInstance().getEncryptedRegistrationSharedPrefs();
                        // Saved first; its non-empty value is what onCreate tests to resume the
                        // journey.
                        sharedPreferences.edit().putString("driver_id_himmatplus", driverId).apply();
                        btnReportJourney.setVisibility(View.GONE);
                        linear_layout.setVisibility(View.VISIBLE);
                        AlertDialog.Builder builder = new AlertDialog.Builder(ValidateDriverActivity.this);

                        builder.setMessage("Your Journey has been started, you will receive notification in every 30 minutes to Share Your journey details with Delhi Police.");
                        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // User clicked OK button
                            }
                        });
                        // Create the AlertDialog
                        AlertDialog dialog = builder.create();
                        dialog.show();
                        Toast.makeText(ValidateDriverActivity.this, response.body().getJourneyDetail().getJourneyDetail(), Toast.LENGTH_SHORT).show();
                        // Sets the journey that later callStatus calls in this session report
                        // against, and saves it so a relaunch restores it.
                        journeyId=String.valueOf(response.body().getJourneyDetail().getJourneyID());
                        sharedPreferences.edit().putString("journeyId_himmatplus", journeyId).apply();
                        sharedPreferences.edit().putString("imeino_himmatplus", imeino).apply();

                    } else {
                        Toast.makeText(ValidateDriverActivity.this, "Something went Wrong", Toast.LENGTH_SHORT).show();

                    }

                }

                @Override
                public void onFailure(Call<AddJourneyModel> call, Throwable t) {
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                    call.cancel();
                    Log.d("LOG TAG", "onFailure: " + t.toString());
                }
            });
        } catch (Exception ex) {
            if (progressDialog.isShowing())
                progressDialog.dismiss();
            Log.d("LOG TAG", "RegisterUserFromAppWS: " + ex.getLocalizedMessage());
            Toast.makeText(ValidateDriverActivity.this, "Something went Wrong", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reports journey status for journeyId. With inTrouble it sends an SOS with fresh tracker
     * coordinates, emergencyNo, rkey and imeino. On success it clears the stored driver and
     * journey IDs, but not imeino, and returns to HomeNewActivity. Without inTrouble it sends the
     * given status and shows message on success. A "Completed" status then clears the IDs and
     * leaves the screen even when the server reports failure.
     */
    public void callStatus(String message, String stuts, boolean inTrouble) {
        ProgressDialog progressDialog = DialogsUtils.showProgressDialog(ValidateDriverActivity.this,
                "Loading...");

        try {
            if (inTrouble) {
                GPSTracker gpsTracker = new GPSTracker(getApplicationContext(), ValidateDriverActivity.this);
                // The coordinates are sent as strings; this branch does not fall back to
                // wayLatitude/wayLongitude.
                String latitude = String.valueOf(gpsTracker.getLatitude());
                String longitude = String.valueOf(gpsTracker.getLongitude());

                apiInterface.addJourneyDetailsWithSosModel(journeyId, "In Trouble",
                        emergencyNo, rkey, latitude, longitude,imeino).enqueue(new Callback<AddJourneyDetailsWithSosModel>() {
                    @Override
                    public void onResponse(Call<AddJourneyDetailsWithSosModel> call, Response<AddJourneyDetailsWithSosModel> response) {
                        if (progressDialog.isShowing())
                            progressDialog.dismiss();
                        Log.d("LOG TAG", "Responce Data" + response.code());
                        if (response.body() != null && response.body().getStatus()) {
                            SharedPreferences sharedPreferences = MyApplication.getInstance().getEncryptedRegistrationSharedPrefs();
                            sharedPreferences.edit().putString("driver_id_himmatplus", "").apply();
                            sharedPreferences.edit().putString("journeyId_himmatplus", "").apply();

                            Toast.makeText(ValidateDriverActivity.this, "Alert has been raised with Delhi Police Control Room", Toast.LENGTH_SHORT).show();
                            Intent newIntent = new Intent(ValidateDriverActivity.this, HomeNewActivity.class);
                            startActivity(newIntent);
                            finish();
                        } else {
                            // Logs the server's error list when a body exists, or else the HTTP
                            // code; the user stays on this screen with the IDs still stored.
                            Log.d("LOG TAG", "onResponse: " + (response.body() != null ? response.body().getErrorList() : response.code()));

                        }

                    }

                    @Override
                    public void onFailure(Call<AddJourneyDetailsWithSosModel> call, Throwable t) {
                        if (progressDialog.isShowing())
                            progressDialog.dismiss();
                        call.cancel();
                        Log.d("LOG TAG", "onFailure: " + t.toString());
                    }
                });
            } else {
                apiInterface.addJourneyDetails(journeyId, stuts, emergencyNo).enqueue(new Callback<AddJourneyDetailsModel>() {
                    @Override
                    public void onResponse(Call<AddJourneyDetailsModel> call, Response<AddJourneyDetailsModel> response) {
                        if (progressDialog.isShowing())
                            progressDialog.dismiss();
                        Log.d("LOG TAG", "Responce Data" + response.code());
                        if (response.body() != null && response.body().getStatus()) {
                            Toast.makeText(ValidateDriverActivity.this, message, Toast.LENGTH_LONG).show();
                        } else {
                            Log.d("LOG TAG", "onResponse: " + (response.body() != null ? response.body().getErrorList() : response.code()));

                        }
                        // Checked after either outcome of the response. For example, "Completed"
                        // with status false logs the errors, then still clears the IDs and
                        // navigates home; onFailure does neither.
                        if (stuts.equals("Completed")) {
                            SharedPreferences sharedPreferences = MyApplication.getInstance().getEncryptedRegistrationSharedPrefs();
                            sharedPreferences.edit().putString("driver_id_himmatplus", "").apply();
                            sharedPreferences.edit().putString("journeyId_himmatplus", "").apply();
                            Intent newIntent = new Intent(ValidateDriverActivity.this, HomeNewActivity.class);
                            startActivity(newIntent);
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(Call<AddJourneyDetailsModel> call, Throwable t) {
                        if (progressDialog.isShowing())
                            progressDialog.dismiss();
                        call.cancel();
                        Log.d("LOG TAG", "onFailure: " + t.toString());
                    }
                });
            }
        } catch (Exception ex) {
            if (progressDialog.isShowing())
                progressDialog.dismiss();
            Log.d("LOG TAG", "RegisterUserFromAppWS: " + ex.getLocalizedMessage());
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Fills wayLatitude/wayLongitude asynchronously. Without location permission it only requests
     * it, under code 1000, the same code addJourney uses. With permission it tries the last known
     * location, and if none exists it starts updates, which the callback stops after the first
     * fix.
     */
    private void getLocation() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 1000);
        } else {
            if (isContinue) {
                mFusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, null);
            } else {
                // A listener tied to the activity is dropped by the Tasks API when the activity
                // stops, so a late result is not delivered to a stopped screen.
                mFusedLocationClient.getLastLocation().addOnSuccessListener(ValidateDriverActivity.this, new OnSuccessListener<Location>() {
                    @Override
                    public void onSuccess(Location location) {
                        if (location != null) {
                            wayLatitude = location.getLatitude();
                            wayLongitude = location.getLongitude();
                        } else {
                            // Checks permission again before requestLocationUpdates, since that
                            // call needs a granted location permission at the moment it is made.
                            if (ActivityCompat.checkSelfPermission(ValidateDriverActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(ValidateDriverActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                                ActivityCompat.requestPermissions(ValidateDriverActivity.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 1000);
                            } else {
                                mFusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, null);
                            }
                        }
                    }
                });
            }
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Passes the base context through LocaleHelper.onAttach before the activity resolves any
        // resources or strings from it.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));

    }
}

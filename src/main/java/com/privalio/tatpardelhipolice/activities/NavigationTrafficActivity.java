/*
 * Shows a map route in a WebView from the device's GPS position to a destination passed in the
 * launching Intent, and offers two info dialogs about that destination. onCreate reads the extras,
 * loads the route, installs a WebViewClient that hands Google-app links to the system, and starts
 * an asynchronous fetch of TowVehicleModel records into towVehicleModelArrayList. Tapping the
 * pit-location text opens showData with the extras, and tapping the other text opens checkData,
 * which looks up the fetched records by contact_pic. Both taps do nothing while contact_pic is
 * empty, and checkData finds entries only after the fetch has returned successfully.
 */
package com.privalio.tatpardelhipolice.activities;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.privalio.tatpardelhipolice.R;
import com.privalio.tatpardelhipolice.Utils.GPSTracker;
import com.privalio.tatpardelhipolice.Utils.ServerAddress;
import com.privalio.tatpardelhipolice.sos.APIClient;
import com.privalio.tatpardelhipolice.sos.APIInterface;
import com.privalio.tatpardelhipolice.towed_vehicle.TowVehicleModel;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

public class NavigationTrafficActivity extends AppCompatActivity {
    WebView google_nav;
    /**
     * The route's start comes from GPSTracker, not from current_lat/current_log, which are only
     * stored from the extras.
     */
    private String dest_lat, current_lat, current_log, dest_lon;

    /**
     * Starts empty and is replaced as a whole by a successful fetch, so checkData sees an empty
     * list until then and after any failed or non-200 response.
     */
    private ArrayList<TowVehicleModel> towVehicleModelArrayList = new ArrayList<>();
    private TextView txtKnowTi, txtPitLocation;
    /**
     * Defaults to "" so the click handlers can test isEmpty(). It serves both as the number suffix
     * dialed in showData and as the circle number matched in checkData.
     */
    private String contact_pic = "";
    private String CircleName, PitLocation,Range;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navigation_traffic);
        google_nav = (WebView) findViewById(R.id.google_nav);
        GPSTracker gps = new GPSTracker(getApplicationContext(), this);
        double lat = gps.getLatitude();
        double lon = gps.getLongitude();

        // Without extras every destination field stays null, and dest_lat/dest_lon then appear as
        // the text null in the route URL.
        if (getIntent().getExtras() != null) {
            dest_lat = getIntent().getStringExtra("lat");
            current_lat = getIntent().getStringExtra("currentlat");
            current_log = getIntent().getStringExtra("currentlog");
            dest_lon = getIntent().getStringExtra("lng");
            // Uses the getString overload with a default, so a missing or null value leaves ""
            // rather than null.
            contact_pic = getIntent().getExtras().getString("contact_pic", "");
            CircleName = getIntent().getStringExtra("CircleName");
            PitLocation = getIntent().getStringExtra("PitLocation");
            Range = getIntent().getStringExtra("Range");

        }

        // The route is the value ServerAddress.of returns, then the start, a slash and the
        // destination. For example, a GPS fix of 10.5, 20.25 with extras "11.0" and "21.0" ends in
        // 10.5,20.25/11.0,21.0.
        google_nav.loadUrl(ServerAddress.of("https://www.google.com/maps/dir/") + lat + "," + lon + "/" + dest_lat + ","+ dest_lon);

        WebSettings webSettings = google_nav.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // This client is replaced two statements later. The anonymous subclass installed there
        // inherits onReceivedError, so the error toast still applies.
        google_nav.setWebViewClient(new Callback());
        // The fetch runs while the page loads, and its result arrives later through the Retrofit
        // callback.
        getTowedVehicleData();
        google_nav.setWebViewClient(new Callback() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.d("TAG", "shouldOverrideUrlLoading: " + url);
                // Links meant for the Google apps are handed to the system
                if (url.contains("com.google.android.apps")) {
                    Uri.parse(url);
                    // ACTION_VIEW lets the system pick an app for the link. If none can handle it,
                    // the failure is only logged and the page stays as it is.
                    Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    try {
                        startActivity(in);
                    } catch (ActivityNotFoundException e) {
                        Log.d("TAG", "No app to open: " + url);
                    }
                    // Returning true here, even when no app opened, keeps the WebView from trying
                    // to load the app link itself.
                    return true;
                }
                // Every other link loads in this same WebView rather than in an external browser.
                // Returning true tells WebView that the navigation is already handled.
                view.loadUrl(url);
                return true;

            }
        });

        txtKnowTi = findViewById(R.id.txt_know_ti);
        txtPitLocation = findViewById(R.id.txt_pit_location);
        txtPitLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both dialogs depend on contact_pic, so a launch without that extra leaves these
                // taps inert.
                if (!contact_pic.isEmpty()) {
                    showData(CircleName, PitLocation,Range, contact_pic);
                }

            }
        });
        txtKnowTi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!contact_pic.isEmpty()) {
                    checkData();
                }
            }
        });
    }


    /**
     * Shows a short toast for any load error reported through this four-argument callback, without
     * retrying or changing the page.
     */
    public class Callback extends WebViewClient {
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            Toast.makeText(getApplicationContext(), "Failed loading app!", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Fetches every tow-vehicle record asynchronously through APIInterface.gettowVehicle(). The
     * progress dialog is dismissed on a response, on a failure, or on an exception thrown while
     * building or enqueuing the call.
     */
    private void getTowedVehicleData() {

        Log.d("LOG TAG", "RegisterUserFromAppWS: Started");
        ProgressDialog progressDialog = DialogsUtils.showProgressDialog(this, "Loading...");
        try {
            APIInterface retrofit = APIClient.getClient1().create(APIInterface.class);
            // Calling JSON
            Call<ArrayList<TowVehicleModel>> call = retrofit.gettowVehicle();

            //Enqueue the call
            call.enqueue(new retrofit2.Callback<ArrayList<TowVehicleModel>>() {
                @Override
                public void onResponse(Call<ArrayList<TowVehicleModel>> call, Response<ArrayList<TowVehicleModel>> response) {
                    // Retrofit on Android delivers this callback on the main thread, so the dialog
                    // can be dismissed and the list replaced here directly.
                    while (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                    Log.d("TAG", "Response Data" + response.code());
                    // Only a 200 with a non-null body replaces the list. Other codes, including
                    // other 2xx codes, leave the previous list in place.
                    if (response.code() == 200) {
                        if (response.body() != null) {
                            towVehicleModelArrayList = response.body();

                        }

                    }
                }

                @Override
                public void onFailure(Call<ArrayList<TowVehicleModel>> call, Throwable t) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    call.cancel();
                }
            });
        } catch (Exception e) {
            // Covers exceptions thrown before any callback can run, such as while creating the
            // client, so the dialog is not left showing.
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    /**
     * The parameters shadow the same-named fields and are shown exactly as passed in.
     */
    private void showData(String CircleName, String PitLocation,String Range, String contact) {
        // The prefix goes in front of the contact both for display, with a space, and for dialing,
        // without one. For example, contact 23456789 shows as "011 23456789" and dials
        // tel:01123456789.
        String one="011";
        Dialog mDialog = new Dialog(NavigationTrafficActivity.this, android.R.style.Theme_Light);
        // Android requires the no-title feature to be requested before setContentView.
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.towed_vehicle_pit_layout);
        TextView txtCircle = (TextView) mDialog.findViewById(R.id.txt_area);
        TextView txtPitLocation = (TextView) mDialog.findViewById(R.id.txt_pit_location);
        TextView txtRange = (TextView) mDialog.findViewById(R.id.txt_range);
        TextView txtContact = (TextView) mDialog.findViewById(R.id.txt_contact);
        Button button = (Button) mDialog.findViewById(R.id.btn_way_to_pit);
        Toolbar toolbar = (Toolbar) mDialog.findViewById(R.id.toolbar);
        button.setVisibility(View.GONE);
        txtCircle.setText(CircleName);
        txtPitLocation.setText(PitLocation);
        txtRange.setText(Range);
        txtContact.setText(one + " " + contact);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // The toolbar's navigation icon closes only this dialog and leaves the activity open.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
            }
        });

        txtContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call, so no call permission is needed.
                Intent phoneIntent = new Intent(Intent.ACTION_DIAL);
                phoneIntent.setData(Uri.parse("tel:" + one + contact));
                startActivity(phoneIntent);
            }
        });
        mDialog.show();

    }

    /**
     * Scans every fetched record and opens a separate dialog for each one whose circle number
     * equals contact_pic, ignoring case. An empty list or no match shows nothing, and several
     * matches stack several dialogs.
     */
    public void checkData() {
        if (towVehicleModelArrayList != null) {
            for (int i = 0; i < towVehicleModelArrayList.size(); i++) {
                if (towVehicleModelArrayList.get(i).getCircleNo().equalsIgnoreCase(contact_pic)) {
                    Dialog mDialog = new Dialog(NavigationTrafficActivity.this, android.R.style.Theme_Light);
                    mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    mDialog.setContentView(R.layout.know_ti_layout);

                    ImageView backbtn = (ImageView) mDialog.findViewById(R.id.backbtn);
                    TextView txtName = (TextView) mDialog.findViewById(R.id.dp_name);
                    final TextView dpMobileNumber = (TextView) mDialog.findViewById(R.id.dp_mobile_no);
                    final TextView dpLandlineNumber = (TextView) mDialog.findViewById(R.id.dp_landline_number);
                    TextView dpEmail = (TextView) mDialog.findViewById(R.id.dp_email);

                    backbtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mDialog.dismiss();
                        }
                    });

                    // The dialog is filled with the record's circle name, its mobile number, "011"
                    // followed by its circle number as the landline, and its pit location in the
                    // view with id dp_email.
                    txtName.setText(towVehicleModelArrayList.get(i).getCircle());
                    dpMobileNumber.setText(towVehicleModelArrayList.get(i).getMobileNo());
                    dpLandlineNumber.setText("011" + towVehicleModelArrayList.get(i).getCircleNo());
                    dpEmail.setText(towVehicleModelArrayList.get(i).getPitLocation());

                    dpMobileNumber.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent phoneIntent = new Intent(Intent.ACTION_DIAL);
                            // Dials whatever text the view shows at tap time, which is the
                            // record's mobile number set above.
                            phoneIntent.setData(Uri.parse("tel:" + dpMobileNumber.getText().toString()));
                            startActivity(phoneIntent);
                        }
                    });

                    dpLandlineNumber.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent phoneIntent = new Intent(Intent.ACTION_DIAL);
                            phoneIntent.setData(Uri.parse("tel:" + dpLandlineNumber.getText().toString()));
                            startActivity(phoneIntent);
                        }
                    });

                    mDialog.show();
                }
            }
        }
    }

}

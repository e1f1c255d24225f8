/*
 * Shows a map route in a WebView from the device's GPS position to a booth whose coordinates and
 * details arrive as Intent extras, plus a booth details dialog. onCreate reads the extras, loads
 * the route, and installs a WebViewClient that hands Google-app links to the system. The
 * btn_see_det button opens showData with the booth fields. The class also holds a tow-vehicle
 * fetch and a circle lookup: getTowedVehicleData fills towVehicleModelArrayList, and checkData
 * matches those records against contact_pic.
 */
package com.privalio.tatpardelhipolice.activities;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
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
import com.privalio.tatpardelhipolice.Utils.LocaleHelper;
import com.privalio.tatpardelhipolice.Utils.ServerAddress;
import com.privalio.tatpardelhipolice.sos.APIClient;
import com.privalio.tatpardelhipolice.sos.APIInterface;
import com.privalio.tatpardelhipolice.towed_vehicle.TowVehicleModel;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

public class PrepaidBoothActivity extends AppCompatActivity {
    WebView google_nav;
    /**
     * The route's start comes from GPSTracker, while current_lat/current_log are only stored from
     * the extras.
     */
    private String dest_lat, current_lat, current_log, dest_lon;
    private Button nearestPrepaidBooth;
    /**
     * Each is filled from the extra of the same name, and any one missing from the Intent stays
     * null.
     */
    private String booth_numb, name, circle, message, objectid, status;
    /**
     * Starts empty and is replaced only by a 200 response with a body in getTowedVehicleData.
     */
    private ArrayList<TowVehicleModel> towVehicleModelArrayList = new ArrayList<>();
    private TextView txtKnowTi, txtPitLocation;
    /**
     * Each record's circle number is compared with this value in checkData, ignoring case.
     */
    private String contact_pic = "";
    private String CircleName, PitLocation, Range;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navigation_prepaid_booths);
        google_nav = (WebView) findViewById(R.id.google_nav);
        nearestPrepaidBooth = (Button) findViewById(R.id.btn_see_det);
        GPSTracker gps = new GPSTracker(getApplicationContext(), this);
        double lat = gps.getLatitude();
        double lon = gps.getLongitude();

        // Without extras, dest_lat and dest_lon stay null and appear as the text null in the route
        // URL below.
        if (getIntent().getExtras() != null) {
            dest_lat = getIntent().getStringExtra("lat");
            dest_lon = getIntent().getStringExtra("lng");
            current_lat = getIntent().getStringExtra("currentlat");
            current_log = getIntent().getStringExtra("currentlog");
            booth_numb = getIntent().getStringExtra("booth_numb");
            name = getIntent().getStringExtra("name");
            message = getIntent().getStringExtra("message");
            circle = getIntent().getStringExtra("circle");
            objectid = getIntent().getStringExtra("objectid");
            status = getIntent().getStringExtra("status");
            Log.e("Booth action", dest_lat + " " + dest_lon + " " + booth_numb + " " + status);
        }
        // The route is the value ServerAddress.of returns, then the start, a slash and the
        // destination. For example, a fix of 10.5, 20.25 with extras "11.0" and "21.0" ends in
        // 10.5,20.25/11.0,21.0.
        google_nav.loadUrl(ServerAddress.of("https://www.google.com/maps/dir/") + lat + "," + lon +
                "/" + dest_lat + "," + dest_lon);
        WebSettings webSettings = google_nav.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Replaced by the next statement. The anonymous subclass there extends Callback, so the
        // error toast is kept.
        google_nav.setWebViewClient(new Callback());

        google_nav.setWebViewClient(new Callback() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.d("TAG", "shouldOverrideUrlLoading: " + url);
                // Links meant for the Google apps are handed to the system
                if (url.contains("com.google.android.apps")) {
                    Uri.parse(url);
                    // ACTION_VIEW lets the system choose an app for the link. If none exists, the
                    // failure is logged and the page is left unchanged.
                    Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    try {
                        startActivity(in);
                    } catch (ActivityNotFoundException e) {
                        Log.d("TAG", "No app to open: " + url);
                    }
                    // Returning true, even when no app opened, keeps the WebView from loading the
                    // app link itself.
                    return true;
                }
                // Any other link loads in this same WebView, and returning true marks the
                // navigation as handled.
                view.loadUrl(url);
                return true;

            }
        });

        // Reads the fields at tap time, so the dialog shows whatever the extras supplied, with
        // null leaving a view blank.
        nearestPrepaidBooth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showData(booth_numb, name, message, circle, objectid);

            }
        });


    }


    /**
     * Shows a short toast for any load error reported through this four-argument callback.
     */
    public class Callback extends WebViewClient {
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            Toast.makeText(getApplicationContext(), "Failed loading app!", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Requests every tow-vehicle record asynchronously through APIInterface.gettowVehicle(). The
     * progress dialog is dismissed on a response, on a failure, or on an exception while building
     * or enqueuing the call.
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
                    // Retrofit on Android runs this on the main thread, so dismissing the dialog
                    // and replacing the list need no extra posting.
                    while (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                    Log.d("TAG", "Response Data" + response.code());
                    // Only a 200 with a non-null body replaces the list. Other codes keep the
                    // previous contents.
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
            // Handles exceptions thrown before any callback runs, so the progress dialog does not
            // stay on screen.
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    /**
     * The parameters shadow the same-named fields. Only the booth number, name and circle are
     * written into the dialog's views.
     */
    private void showData(String booth_numb, String name, String message, String circle, String objectid) {
        Dialog mDialog = new Dialog(PrepaidBoothActivity.this, android.R.style.Theme_Light);
        // The no-title feature has to be requested before setContentView, which Android enforces.
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.prepaid_booth_dialog_layout);
        TextView txtBooth = (TextView) mDialog.findViewById(R.id.txt_booth_numb);
        TextView txtName = (TextView) mDialog.findViewById(R.id.txt_name);
        TextView txtCircle = (TextView) mDialog.findViewById(R.id.txt_circle);
        Button button = (Button) mDialog.findViewById(R.id.btn_way_to_pit);
        Toolbar toolbar = (Toolbar) mDialog.findViewById(R.id.toolbar);
        txtBooth.setText(booth_numb);
        txtName.setText(name);
        txtCircle.setText(circle);


        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // The toolbar's navigation icon dismisses only this dialog.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
            }
        });


        mDialog.show();

    }

    /**
     * Walks every record in towVehicleModelArrayList and opens one dialog per record whose circle
     * number equals contact_pic, ignoring case. An empty list or no match shows nothing, and
     * several matches stack several dialogs.
     */
    public void checkData() {
        if (towVehicleModelArrayList != null) {
            for (int i = 0; i < towVehicleModelArrayList.size(); i++) {
                if (towVehicleModelArrayList.get(i).getCircleNo().equalsIgnoreCase(contact_pic)) {
                    Dialog mDialog = new Dialog(PrepaidBoothActivity.this, android.R.style.Theme_Light);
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

                    // Fills in the circle name, the mobile number, "011" followed by the circle
                    // number as the landline, and the pit location in the view with id dp_email.
                    txtName.setText(towVehicleModelArrayList.get(i).getCircle());
                    dpMobileNumber.setText(towVehicleModelArrayList.get(i).getMobileNo());
                    dpLandlineNumber.setText("011" + towVehicleModelArrayList.get(i).getCircleNo());
                    dpEmail.setText(towVehicleModelArrayList.get(i).getPitLocation());

                    dpMobileNumber.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent phoneIntent = new Intent(Intent.ACTION_DIAL);
                            // ACTION_DIAL pre-fills the dialer with the shown number without
                            // placing the call, so no call permission is needed.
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

    @Override
    protected void attachBaseContext(Context newBase) {
        // The base context passes through LocaleHelper.onAttach before attachment, so this
        // screen's resources follow the context it returns.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

}

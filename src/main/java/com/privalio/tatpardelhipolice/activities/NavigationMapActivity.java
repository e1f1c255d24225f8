/*
 * Opens Google Maps directions in a WebView from the current GPSTracker position to coordinates
 * given as intent extras. Below the map, the sho number can be dialled or passed to
 * DP_DetailsActivity. A connectivity receiver lives between onStart and onStop, and onResume sets
 * this activity as MyApplication's connectivity listener. A lost connection hands control to
 * InternetConnection and finishes this screen. The logic is the same as in
 * NavigateToNearestPrepaidBoothsActivity, so a change to one route screen usually needs to be made
 * in both.
 */
package com.privalio.tatpardelhipolice.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.privalio.tatpardelhipolice.ConnectivityReceiver;
import com.privalio.tatpardelhipolice.MyApplication;
import com.privalio.tatpardelhipolice.R;
import com.privalio.tatpardelhipolice.Utils.ServerAddress;
import com.privalio.tatpardelhipolice.Utils.GPSTracker;
import com.privalio.tatpardelhipolice.ui.InternetConnection;

public class NavigationMapActivity extends AppCompatActivity implements ConnectivityReceiver.ConnectivityReceiverListener {
    WebView google_nav;
    GPSTracker location;
    String current_lat,current_lng,dest_lat,dest_lon;
    private double wayLatitude = 0.0, wayLongitude = 0.0;
    TextView txt_sho_num;
    Button btn_see_det;
    String sho;
    ConnectivityReceiver connectivityReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_navigation_map);
            google_nav =(WebView)findViewById(R.id.google_nav);
            txt_sho_num = (TextView)findViewById(R.id.txt_sho_num);
            btn_see_det = (Button)findViewById(R.id.btn_see_det);
            connectivityReceiver = new ConnectivityReceiver();
            location = new GPSTracker(this.getApplicationContext(),this);
            dest_lat = getIntent().getStringExtra("dest_lat");
            dest_lon = getIntent().getStringExtra("dest_lon");
            wayLatitude = getIntent().getDoubleExtra("current_lat",0.0);
            wayLongitude = getIntent().getDoubleExtra("current_lon",0.0);
            sho = getIntent().getStringExtra("sho");
            // The route starts at the coordinates this tracker returns while onCreate runs;
            // nothing later in this class rebuilds or reloads the URL.
            GPSTracker gpsTracker = new GPSTracker(this.getApplicationContext(),NavigationMapActivity.this);
            double latitude = gpsTracker.getLatitude();
            double longitude = gpsTracker.getLongitude();
            txt_sho_num.setText(sho);
            wayLatitude = latitude;
            wayLongitude = longitude;
            current_lat = ""+gpsTracker.getLatitude();
            current_lng = ""+gpsTracker.getLongitude();

            // A coordinate of exactly 0.0 skips the map entirely and leaves the WebView empty.
            // Example: a position of 28.61, 77.2 with destination extras "28.63" and "77.22"
            // yields the path 28.61,77.2/28.63,77.22 after the ServerAddress.of prefix.
            if (wayLatitude != 0.0 && wayLongitude != 0.0) {
                google_nav.loadUrl(ServerAddress.of("https://www.google.com/maps/dir/") + wayLatitude + "," + wayLongitude + "/" + dest_lat + "," + dest_lon);
                google_nav.getSettings().setJavaScriptEnabled(true);
                google_nav.setWebViewClient(new NavigationMapActivity.Callback());
                // This anonymous client overrides the plain Callback set on the previous line, and
                // it inherits the error toast from it.
                google_nav.setWebViewClient(new NavigationMapActivity.Callback() {
                    // Links for Google apps are handed to the system, everything else stays in the WebView
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        Log.d("TAG", "shouldOverrideUrlLoading: " + url);
                        // Links naming a Google app package are sent to the system as ACTION_VIEW;
                        // a missing handler is only logged. Other URLs are loaded back into the
                        // same view, and returning true in both cases keeps the WebView from
                        // navigating on its own.
                        if (url.contains("com.google.android.apps")) {
                            Uri webpage = Uri.parse(url);
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            try {
                                startActivity(intent);
                            } catch (ActivityNotFoundException e) {
                                Log.d("TAG", "No app to open: " + url);
                            }
                            return true;
                        }
                        view.loadUrl(url);
                        return true;
                    }
                });
            }
            txt_sho_num.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callNumber(txt_sho_num.getText().toString());
                }
            });
            btn_see_det.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent goToDP= new Intent(NavigationMapActivity.this, DP_DetailsActivity.class);
                    goToDP.putExtra("number",sho);
                    startActivity(goToDP);
                }
            });

        }
    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        if (!isConnected) {
            Intent goToInternetActivity = new Intent(this, InternetConnection.class);
            // Both route screens send the value 10 here. Finishing right after startActivity means
            // the back key does not return to the offline map.
            goToInternetActivity.putExtra("activity", 10);
            startActivity(goToInternetActivity);
            finish();
        }
    }

    @Override
    protected void onStart() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // This registration has to stay balanced with unregisterReceiver in onStop, which throws
        // IllegalArgumentException for a receiver that is not registered.
        registerReceiver(connectivityReceiver, filter);
        super.onStart();
    }

    @Override
    protected void onStop() {
        unregisterReceiver(connectivityReceiver);
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MyApplication.getInstance().setConnectivityListener(this);
    }
    public void callNumber(String number){
        // The dial action only fills the number into the dialer, so no call starts without the
        // user; the text comes from the label set from the sho extra.
        Intent callIntent = new Intent("android.intent.action.DIAL");
        callIntent.setData(Uri.parse("tel:"+number));
        startActivity(callIntent);
    }

    public class Callback extends WebViewClient {
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Load errors delivered through this overload each raise a short toast; the
                // WebView content is left as it is.
                Toast.makeText(getApplicationContext(), "Failed loading app!", Toast.LENGTH_SHORT).show();

            }
        }
}

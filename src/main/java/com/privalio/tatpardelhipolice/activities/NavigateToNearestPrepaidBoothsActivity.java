/*
 * Loads a Google Maps directions page into a WebView, running from the device position reported by
 * GPSTracker to a destination passed in the intent. It also shows a number the user can tap to
 * open the dialer, and a button that opens DP_DetailsActivity for that number. onStart and onStop
 * register and unregister a connectivity receiver as a pair, while onResume hands this activity to
 * MyApplication as the listener. Losing the connection sends the user to InternetConnection and
 * closes this screen.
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

public class NavigateToNearestPrepaidBoothsActivity  extends AppCompatActivity  implements ConnectivityReceiver.ConnectivityReceiverListener {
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
        google_nav = (WebView) findViewById(R.id.google_nav);
        txt_sho_num = (TextView) findViewById(R.id.txt_sho_num);
        btn_see_det = (Button) findViewById(R.id.btn_see_det);
        connectivityReceiver = new ConnectivityReceiver();
        location = new GPSTracker(getApplicationContext(), this);
        dest_lat = getIntent().getStringExtra("dest_lat");
        dest_lon = getIntent().getStringExtra("dest_lon");
        wayLatitude = getIntent().getDoubleExtra("current_lat", 0.0);
        wayLongitude = getIntent().getDoubleExtra("current_lon", 0.0);
        sho = getIntent().getStringExtra("sho");
        // The start point is this tracker's latitude and longitude at the moment onCreate runs;
        // the URL is built and loaded only once.
        GPSTracker gpsTracker = new GPSTracker(getApplicationContext(), NavigateToNearestPrepaidBoothsActivity.this);
        double latitude = gpsTracker.getLatitude();
        double longitude = gpsTracker.getLongitude();
        txt_sho_num.setText(sho);
        wayLatitude = latitude;
        wayLongitude = longitude;
        current_lat = "" + gpsTracker.getLatitude();
        current_lng = "" + gpsTracker.getLongitude();

        // If either coordinate is exactly 0.0, nothing is loaded and the WebView stays blank,
        // though the number and the details button still work. Example: position 28.61, 77.2 with
        // destination strings "28.63" and "77.22" appends 28.61,77.2/28.63,77.22 to what
        // ServerAddress.of returns.
        if (wayLatitude != 0.0 && wayLongitude != 0.0) {
            google_nav.loadUrl(ServerAddress.of("https://www.google.com/maps/dir/") + wayLatitude + "," + wayLongitude + "/" + dest_lat + "," + dest_lon);
            google_nav.getSettings().setJavaScriptEnabled(true);
            google_nav.setWebViewClient(new NavigateToNearestPrepaidBoothsActivity.Callback());
            // This client replaces the one set just above; because it subclasses Callback, load
            // errors still show the toast.
            google_nav.setWebViewClient(new NavigateToNearestPrepaidBoothsActivity.Callback() {
                // Links for Google apps are handed to the system, everything else stays in the WebView
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    Log.d("TAG", "shouldOverrideUrlLoading: " + url);
                    // Returning true in both branches stops the WebView from navigating by itself.
                    // Google app links go to an ACTION_VIEW intent, and if no app can handle one,
                    // the exception is only logged and the link is dropped. Every other URL is
                    // loaded explicitly into the same view.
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
            public void onClick(View v) {
                callNumber(txt_sho_num.getText().toString());
            }
        });
        btn_see_det.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent goToDP = new Intent(NavigateToNearestPrepaidBoothsActivity.this, DP_DetailsActivity.class);
                goToDP.putExtra("number", sho);
                startActivity(goToDP);
            }
        });


    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        if (!isConnected) {
            Intent goToInternetActivity = new Intent(this, InternetConnection.class);
            // The value 10 is passed to InternetConnection unchanged, and finish removes this
            // screen so that going back does not return to it while offline.
            goToInternetActivity.putExtra("activity", 10);
            startActivity(goToInternetActivity);
            finish();
        }
    }

    @Override
    protected void onStart() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Registration must stay paired with the unregister call in onStop; unregistering a
        // receiver that is not registered throws IllegalArgumentException.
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

    public void callNumber(String number) {
        // ACTION_DIAL only opens the dialer with the number filled in and places no call. The
        // number is the label text that was set from the sho extra.
        Intent callIntent = new Intent("android.intent.action.DIAL");
        callIntent.setData(Uri.parse("tel:" + number));
        startActivity(callIntent);
    }

    public class Callback extends WebViewClient {
        /**
         * Each load error reported through this overload shows a short toast and changes nothing
         * else.
         */
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            Toast.makeText(getApplicationContext(), "Failed loading app!", Toast.LENGTH_SHORT).show();
        }
    }


}

/*
 * Shows three tiles, each of which starts another screen; the screen keeps no state and makes no
 * network calls. The helpline tile opens the dialer with 1095 filled in. The offence tile reads
 * the sentinel registration token on every tap and picks SentinelHome or TrafficregisterActivity
 * from it, so a registration made elsewhere takes effect on the next tap. The signal tile always
 * opens SignalFaultActivity.
 */
package com.privalio.tatpardelhipolice.complaints;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.privalio.tatpardelhipolice.R;
import com.privalio.tatpardelhipolice.Utils.LocaleHelper;
import com.privalio.tatpardelhipolice.trafficsentinel.SentinelHome;
import com.privalio.tatpardelhipolice.trafficsentinel.SignalFaultActivity;
import com.privalio.tatpardelhipolice.trafficsentinel.TrafficregisterActivity;

/**
 * The traffic screen's "Complaints" tile: the ways the app offers to complain about traffic. It
 * dials the traffic helpline 1095, opens the offence reports to report an offence (their home once
 * registered, else the registration, as the traffic screen does), or opens the signal fault report.
 */
public class TrafficComplaintsActivity extends AppCompatActivity {

    @Override
    protected void attachBaseContext(Context newBase) {
        // Resources for this screen resolve through the context LocaleHelper.onAttach returns
        // instead of the plain base context.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_traffic_complaints);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar's navigation icon acts as the system back button.
                onBackPressed();
            }
        });
        findViewById(R.id.txt_traffic_helpline).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL only fills in the number; the user still presses call, so no call
                // permission is involved.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:1095"));
                startActivity(intent);
            }
        });
        findViewById(R.id.txt_traffic_sentinel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A missing key gives the empty default, and a stored empty string counts the
                // same: both mean not registered.
                String token = getSharedPreferences("sentinel_token_1", MODE_PRIVATE).getString("sentinel_register", "");
                if (!TextUtils.isEmpty(token)) {
                    startActivity(new Intent(TrafficComplaintsActivity.this, SentinelHome.class));
                } else {
                    startActivity(new Intent(TrafficComplaintsActivity.this, TrafficregisterActivity.class));
                }
            }
        });
        findViewById(R.id.txt_signal_fault).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(TrafficComplaintsActivity.this, SignalFaultActivity.class));
            }
        });
    }
}

/*
 * Acts as a menu. onCreate sets the layout, makes the toolbar's navigation icon go back, and gives
 * each of three buttons a click listener that starts one screen with no extras. The record button
 * opens the capture screen, another opens the status screen and the third the complaint list; this
 * activity stays on the back stack under each of them, so back returns here. attachBaseContext
 * applies the LocaleHelper locale before any view is built.
 */
package com.privalio.tatpardelhipolice.trafficsentinel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.privalio.tatpardelhipolice.R;
import com.privalio.tatpardelhipolice.Utils.LocaleHelper;

/**
 * The offence reports' home, for a registered user: record an offence (the camera, then the preview
 * and the report), the complaints by status (in progress / done tabs), or all complaints.
 */
public class SentinelHome extends AppCompatActivity {

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sentinel_home);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Starts capture without finishing this screen; the capture screen finishes itself once it
        // hands the clip to the preview.
        findViewById(R.id.btn_record_report).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SentinelHome.this, CameraSentinelActivity.class));
            }
        });
        findViewById(R.id.btn_my_complaints).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SentinelHome.this, OffenceStatusActivity.class));
            }
        });
        findViewById(R.id.btn_complaint_list).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SentinelHome.this, OffenceListActivity.class));
            }
        });
    }
}

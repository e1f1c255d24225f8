/*
 * Shows the activity_nearest_prepaid_booths layout with no further logic, under a locale-adjusted
 * context.
 */
package com.privalio.tatpardelhipolice.activities;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.privalio.tatpardelhipolice.R;
import com.privalio.tatpardelhipolice.Utils.LocaleHelper;

public class NearestPrepaidBooths extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nearest_prepaid_booths);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The base context passes through LocaleHelper.onAttach first, so resources resolve
        // against the context it returns.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }
}

/*
 * Shows a fixed fare layout under a toolbar whose navigation button goes back, and passes the
 * incoming context through LocaleHelper.onAttach so the screen is built with the locale that
 * helper returns.
 */
package com.privalio.tatpardelhipolice.taxiautofare;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.privalio.tatpardelhipolice.R;
import com.privalio.tatpardelhipolice.Utils.LocaleHelper;

public class Taxi_auto_fareActivity extends AppCompatActivity {
    private static final String TAG = "Taxi_auto_fare";
    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_taxi_auto_fare);
        // This must run before the listener is set: until initViews assigns toolbar it is null,
        // and the next statement would throw.
        initViews();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    public void initViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The context is wrapped before super sees it, so resources and inflation in onCreate
        // already use the wrapped locale.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }
}

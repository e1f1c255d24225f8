/*
 * Menu screen whose two tiles each open a forms list, ArmsAndExplosivesActivity or
 * DownoadListOthers. Nothing is loaded here and nothing is passed to either screen.
 */
package com.privalio.tatpardelhipolice.downloadfiles;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.privalio.tatpardelhipolice.R;
import com.privalio.tatpardelhipolice.Utils.LocaleHelper;

/**
 * The downloadable forms, in two groups: the arms and explosives licensing forms
 * (ArmsAndExplosivesActivity) and the other licensing forms (DownoadListOthers).
 */
public class DownloadableFormsActivity extends AppCompatActivity {

    @Override
    protected void attachBaseContext(Context newBase) {
        // Resources resolve through the context LocaleHelper.onAttach returns.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_downloadable_forms);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The navigation icon behaves as the back button.
                onBackPressed();
            }
        });

        findViewById(R.id.txt_arms_forms).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No extras are sent; each opened screen decides on its own which forms to show.
                startActivity(new Intent(DownloadableFormsActivity.this, ArmsAndExplosivesActivity.class));
            }
        });
        findViewById(R.id.txt_other_forms).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(DownloadableFormsActivity.this, DownoadListOthers.class));
            }
        });
    }
}

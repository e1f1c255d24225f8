/*
 * Shows the static activity_repoert_journey layout and sets no listeners, reads no extras and
 * holds no state.
 */
package com.privalio.tatpardelhipolice.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.privalio.tatpardelhipolice.R;

public class RepoertJourneyActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repoert_journey);
    }
}

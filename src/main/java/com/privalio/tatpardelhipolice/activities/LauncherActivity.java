/*
 * Chooses the first screen from the saved session, passes the mobile number on to the home screen,
 * and finishes itself.
 */
package com.privalio.tatpardelhipolice.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.privalio.tatpardelhipolice.custom.SessionManager;

/**
 * The app's start: a signed-in user goes to the home, anyone else to the sign-in (SignUpOne).
 */
public class LauncherActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SessionManager session = new SessionManager(getApplicationContext());
        Intent intent;
        if (session.isLoggedIn()) {
            intent = new Intent(this, HomeNewActivity.class);
            // The number travels under "mobileNumber", the key that HomeNewActivity reads.
            intent.putExtra("mobileNumber", session.getMobileNumber());
        } else {
            intent = new Intent(this, SignUpOne.class);
        }
        startActivity(intent);
        // Finishing removes the launcher from the back stack, so Back from the next screen does
        // not return to it.
        finish();
    }
}

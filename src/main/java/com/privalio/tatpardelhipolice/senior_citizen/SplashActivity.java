/*
 * Shows the splash layout, then after two seconds routes by the saved login state. A logged-in
 * user goes to the home screen for their stored user type; anyone else goes to HomeActivity with a
 * zoom animation. Pressing back during the wait cancels the pending jump. Any exception thrown
 * while routing is printed and leaves the splash open.
 */
package com.privalio.tatpardelhipolice.senior_citizen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.privalio.tatpardelhipolice.R;
import com.privalio.tatpardelhipolice.Utils.LocaleHelper;
import com.privalio.tatpardelhipolice.senior_citizen.db.PoliceStationListDbHelper;
import com.privalio.tatpardelhipolice.senior_citizen.preferences.AppSharedPreference;
import com.privalio.tatpardelhipolice.senior_citizen.util.AppConstants;

/**
 * This class act as the Splash screen for the application; as soon as the user opens the app
 * the Splash screen appears for a short time before the next screen is opened.
 */

public class SplashActivity extends Activity {

    /**
     * Created with no Looper argument during construction, so it posts to the thread that built
     * the activity.
     */
    Handler handler = new Handler();

    Runnable r = new Runnable() {
        @Override
        public void run() {

            openNextScreen();

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_screen);
        // Runs r, and with it openNextScreen, after 2000 ms.
        handler.postDelayed(r, 2000);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // Removes the pending r so that openNextScreen does not start a new screen after the user
        // has left the splash.
        if (handler != null && r != null)
            handler.removeCallbacks(r);
    }

    public void openNextScreen() {
        try {
            AppSharedPreference preference = AppSharedPreference.getInstance(getApplicationContext());

            if (preference.getIsLogin()) {
                // Called only for what getInstance does; the returned helper is not kept.
                PoliceStationListDbHelper.getInstance(this);

                Log.e("UserType", "-----> " + preference.getUserType());

                // If the stored type matches none of the three constants, nothing starts and the
                // splash stays open. A null type throws and is caught below.
                if (preference.getUserType().equals(AppConstants.TYPE_SHO)) {

                    Intent intent = new Intent(SplashActivity.this, SHOHomeActivity.class);
                    startActivity(intent);
                    SplashActivity.this.finish();

                } else if (preference.getUserType().equals(AppConstants.TYPE_BO)) {

                    Intent intent = new Intent(SplashActivity.this, BOHomeActivity.class);
                    // The BO and citizen screens receive the stored mobile number as "phone"; the
                    // SHO screen gets no extra.
                    intent.putExtra("phone", preference.getMobile());
                    startActivity(intent);
                    SplashActivity.this.finish();

                } else if (preference.getUserType().equals(AppConstants.TYPE_CITIZEN)) {

                    Intent intent = new Intent(SplashActivity.this, CitizenActivity.class);
                    intent.putExtra("phone", preference.getMobile());
                    startActivity(intent);
                    SplashActivity.this.finish();

                }
            } else {

                Intent intent1 = new Intent(SplashActivity.this, HomeActivity.class);
                startActivity(intent1);
                overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                SplashActivity.this.finish();

            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }


    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }
}

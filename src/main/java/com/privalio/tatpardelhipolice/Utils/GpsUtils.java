package com.privalio.tatpardelhipolice.Utils;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

/**
 * Checks that the device's GPS is on. When it is, the listener hears so at once; when it is not,
 * the device's location settings open for the user to turn it on, and the listener hears nothing.
 */
public class GpsUtils {

    public interface onGpsListener {
        void gpsStatus(boolean isGPSEnable);
    }

    private final Context context;

    public GpsUtils(Context context) {
        this.context = context;
    }

    public void turnGPSOn(onGpsListener onGpsListener) {
        LocationManager locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            onGpsListener.gpsStatus(true);
        } else {
            context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
        }
    }
}

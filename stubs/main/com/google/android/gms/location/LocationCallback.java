package com.google.android.gms.location;

/** STAND-IN for Play services' LocationCallback (see FusedLocationProviderClient): receives location updates. */
public class LocationCallback {

    public void onLocationResult(LocationResult result) {
    }
}

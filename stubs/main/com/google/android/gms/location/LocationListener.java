package com.google.android.gms.location;

import android.location.Location;

/** STAND-IN for Play services' LocationListener (see LocationServices): receives fused location updates. */
public interface LocationListener {
    void onLocationChanged(Location location);
}

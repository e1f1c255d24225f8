package com.google.android.gms.location;

import android.location.Location;

import java.util.List;

/** STAND-IN for Play services' LocationResult (see FusedLocationProviderClient): the locations of one update. */
public class LocationResult {

    private final List<Location> locations;

    private LocationResult(List<Location> locations) {
        this.locations = locations;
    }

    public static LocationResult create(List<Location> locations) {
        return new LocationResult(locations);
    }

    public List<Location> getLocations() {
        return locations;
    }
}

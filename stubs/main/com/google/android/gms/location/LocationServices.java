package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * STAND-IN for Play services' LocationServices (the real fused provider needs the device's Play
 * services, which Robolectric lacks, and never answers there): answers from the platform's
 * LocationManager, whose device location a Robolectric run can set.
 */
public class LocationServices {

    /** What GoogleApiClient.Builder.addApi is given; the stand-in client needs nothing from it. */
    public static final Object API = new Object();

    public static final FusedLocationProviderApi FusedLocationApi = new FusedLocationProviderApi();

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }

    public static class FusedLocationProviderApi {

        /** The last known location: GPS's, else the network's; null when there is none. */
        public Location getLastLocation(GoogleApiClient client) {
            LocationManager locationManager = locationManager(client);
            Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (location == null) {
                location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
            return location;
        }

        /** Hands the GPS and network updates to the listener until the client disconnects. */
        public void requestLocationUpdates(GoogleApiClient client, LocationRequest request,
                                           final LocationListener listener) {
            LocationManager locationManager = locationManager(client);
            android.location.LocationListener platformListener = new android.location.LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    listener.onLocationChanged(location);
                }
            };
            client.keepLocationListener(platformListener);
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                if (locationManager.isProviderEnabled(provider)) {
                    locationManager.requestLocationUpdates(provider, request.interval,
                            request.smallestDisplacement, platformListener, Looper.getMainLooper());
                }
            }
        }

        private static LocationManager locationManager(GoogleApiClient client) {
            return (LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE);
        }
    }
}

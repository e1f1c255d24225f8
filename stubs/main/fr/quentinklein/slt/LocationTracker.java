package fr.quentinklein.slt;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * STAND-IN for android-location-tracker's LocationTracker (not served here): listens to the
 * platform's LocationManager on the chosen providers and hands each location to the listeners;
 * a chosen provider that is off is reported as a ProviderError.
 */
public class LocationTracker {

    public interface Listener {
        void onLocationFound(Location location);

        void onProviderError(ProviderError providerError);
    }

    private final long minTimeBetweenUpdates;
    private final float minDistanceBetweenUpdates;
    private final List<String> providers = new ArrayList<>();
    private final List<Listener> listeners = new ArrayList<>();
    private LocationManager locationManager;
    private Location lastLocation;

    // The passive provider repeats the fixes of the others: each fix is handed on once.
    private final LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (lastLocation != null && lastLocation.getTime() == location.getTime()
                    && lastLocation.getLatitude() == location.getLatitude()
                    && lastLocation.getLongitude() == location.getLongitude()) {
                return;
            }
            lastLocation = location;
            for (Listener listener : new ArrayList<>(listeners)) {
                listener.onLocationFound(location);
            }
        }
    };

    public LocationTracker(long minTimeBetweenUpdates, float minDistanceBetweenUpdates,
                           boolean useGPS, boolean useNetwork, boolean usePassive) {
        this.minTimeBetweenUpdates = minTimeBetweenUpdates;
        this.minDistanceBetweenUpdates = minDistanceBetweenUpdates;
        if (useGPS) providers.add(LocationManager.GPS_PROVIDER);
        if (useNetwork) providers.add(LocationManager.NETWORK_PROVIDER);
        if (usePassive) providers.add(LocationManager.PASSIVE_PROVIDER);
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void startListening(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        for (String provider : providers) {
            if (locationManager.isProviderEnabled(provider)) {
                locationManager.requestLocationUpdates(provider, minTimeBetweenUpdates,
                        minDistanceBetweenUpdates, locationListener, Looper.getMainLooper());
            } else {
                for (Listener listener : new ArrayList<>(listeners)) {
                    listener.onProviderError(new ProviderError(provider, "provider is disabled"));
                }
            }
        }
    }

    public void stopListening(boolean clearListeners) {
        if (locationManager != null) {
            locationManager.removeUpdates(locationListener);
        }
        if (clearListeners) {
            listeners.clear();
        }
    }
}

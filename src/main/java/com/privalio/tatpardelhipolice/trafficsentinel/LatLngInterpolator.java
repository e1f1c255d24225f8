/*
 * Gives a pluggable way to compute a point between two map coordinates, and a Spherical
 * implementation that follows the great circle. interpolate converts both points to radians, finds
 * their central angle with computeAngleBetween, and weights their 3D unit vectors by slerp
 * coefficients before converting back to latitude and longitude in degrees.
 */
package com.privalio.tatpardelhipolice.trafficsentinel;

import com.google.android.gms.maps.model.LatLng;

public interface LatLngInterpolator {
    /**
     * A fraction of 0 gives a, 1 gives b, and values in between move along the path.
     */
    LatLng interpolate(float fraction, LatLng a, LatLng b);

    class Spherical implements LatLngInterpolator {

        // Spherical linear interpolation between two points.
        @Override
        public LatLng interpolate(float fraction, LatLng from, LatLng to) {
            double fromLat = Math.toRadians(from.latitude);
            double fromLng = Math.toRadians(from.longitude);
            double toLat = Math.toRadians(to.latitude);
            double toLng = Math.toRadians(to.longitude);
            double cosFromLat = Math.cos(fromLat);
            double cosToLat = Math.cos(toLat);
            // Computes Spherical interpolation coefficients.
            double angle = computeAngleBetween(fromLat, fromLng, toLat, toLng);
            double sinAngle = Math.sin(angle);
            // When sin(angle) is near zero the points coincide or are antipodal, and dividing by
            // it would blow up, so the start point is returned unchanged.
            if (sinAngle < 1E-6) {
                return from;
            }
            // For a 90 degree separation (angle π/2) at fraction 0.5, both a and b equal
            // sin(π/4)/1 ≈ 0.707.
            double a = Math.sin((1 - fraction) * angle) / sinAngle;
            double b = Math.sin(fraction * angle) / sinAngle;

            // Converts from polar to vector and interpolate.
            double x = a * cosFromLat * Math.cos(fromLng) + b * cosToLat * Math.cos(toLng);
            double y = a * cosFromLat * Math.sin(fromLng) + b * cosToLat * Math.sin(toLng);
            double z = a * Math.sin(fromLat) + b * Math.sin(toLat);

            // Converts interpolated vector back to polar.
            double lat = Math.atan2(z, Math.sqrt(x * x + y * y));
            double lng = Math.atan2(y, x);
            return new LatLng(Math.toDegrees(lat), Math.toDegrees(lng));
        }

        /**
         * Haversine form of the central angle in radians. Two equator points 90 degrees apart give
         * dLat 0 and dLng π/2, so sqrt(sin²(π/4)) ≈ 0.707, asin gives π/4, and doubling gives π/2.
         */
        private double computeAngleBetween(double fromLat, double fromLng, double toLat, double toLng) {

            double dLat = fromLat - toLat;
            double dLng = fromLng - toLng;
            return 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(dLat / 2), 2) +
                    Math.cos(fromLat) * Math.cos(toLat) * Math.pow(Math.sin(dLng / 2), 2)));
        }
    }
}

// Stand-in for Google Play services location (com.google.android.gms:play-services-location): a circular geofence (the minified ParcelableGeofence).
package com.google.android.gms.internal.location;

import android.location.Location;
import com.google.android.gms.location.Geofence;

public final class zzek implements Geofence {
    final String requestId;
    final int transitionTypes;
    final double latitude;
    final double longitude;
    final float radius;
    final long expirationTime;

    /**
     * notificationResponsiveness, loiteringDelay and regionType are ignored here; Play services
     * uses the first two to delay alerts and to time dwell.
     */
    public zzek(String requestId, int transitionTypes, short regionType, double latitude, double longitude, float radius,
            long expirationTime, int notificationResponsiveness, int loiteringDelay) {
        if (requestId == null || requestId.length() > 100) throw new IllegalArgumentException("requestId is null or too long: " + requestId);
        if (radius <= 0f) throw new IllegalArgumentException("invalid radius: " + radius);
        this.requestId = requestId;
        this.transitionTypes = transitionTypes;
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
        this.expirationTime = expirationTime;
    }

    @Override
    public String getRequestId() {
        return requestId;
    }

    boolean contains(Location location) {
        float[] d = new float[1];
        Location.distanceBetween(latitude, longitude, location.getLatitude(), location.getLongitude(), d);
        return d[0] <= radius;
    }
}

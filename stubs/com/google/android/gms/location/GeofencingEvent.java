// Stand-in for Google Play services location (com.google.android.gms:play-services-location): reads the geofence transition the stand-in puts in a PendingIntent's extras.
package com.google.android.gms.location;

import android.content.Intent;
import android.location.Location;
import java.util.ArrayList;
import java.util.List;

public final class GeofencingEvent {
    public static final String EXTRA_TRANSITION = "com.google.android.location.intent.extra.transition";
    public static final String EXTRA_GEOFENCE_IDS = "com.google.android.location.intent.extra.geofence_ids";
    public static final String EXTRA_LOCATION = "com.google.android.location.intent.extra.triggering_location";

    private final int transition;
    private final List<Geofence> geofences;
    private final Location location;

    private GeofencingEvent(int transition, List<Geofence> geofences, Location location) {
        this.transition = transition;
        this.geofences = geofences;
        this.location = location;
    }

    /** The event in the intent, or null when the intent holds none. */
    public static GeofencingEvent fromIntent(Intent intent) {
        if (intent == null || !intent.hasExtra(EXTRA_TRANSITION)) return null;
        List<Geofence> fences = new ArrayList<>();
        ArrayList<String> ids = intent.getStringArrayListExtra(EXTRA_GEOFENCE_IDS);
        if (ids != null) {
            // Each triggering geofence here is a lambda that holds only its request id.
            for (String id : ids) fences.add(() -> id);
        }
        return new GeofencingEvent(intent.getIntExtra(EXTRA_TRANSITION, -1), fences, intent.getParcelableExtra(EXTRA_LOCATION));
    }

    /**
     * Always false and -1 here; the real event reports an error code carried in the intent.
     */
    public boolean hasError() { return false; }
    public int getErrorCode() { return -1; }
    public int getGeofenceTransition() { return transition; }
    public List<Geofence> getTriggeringGeofences() { return geofences; }
    public Location getTriggeringLocation() { return location; }
}

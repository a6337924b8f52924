// Stand-in for Google Play services location (com.google.android.gms:play-services-location): registers geofences.
package com.google.android.gms.location;

import android.app.PendingIntent;
import com.google.android.gms.tasks.Task;

public interface GeofencingClient {
    Task<Void> addGeofences(GeofencingRequest request, PendingIntent pendingIntent);
}

// Stand-in for Google Play services location (com.google.android.gms:play-services-location): the geofencing client; watches LocationManager's
// locations and fires each geofence's PendingIntent with GeofencingEvent extras when a location crosses its circle.
package com.google.android.gms.internal.location;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingClient;
import com.google.android.gms.location.GeofencingEvent;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Fences are watched in-process by a LocationManager listener on the main looper, so, unlike Play
 * services, they fire only while this process lives.
 */
public class zzct implements GeofencingClient {
    private static final class Watched {
        final zzek fence;
        final PendingIntent intent;
        Boolean inside;

        Watched(zzek fence, PendingIntent intent) {
            this.fence = fence;
            this.intent = intent;
        }
    }

    private static final Map<String, Watched> FENCES = new LinkedHashMap<>();
    private static LocationListener listener;
    private final Context context;
    private final LocationManager manager;

    public zzct(Context context) {
        this.context = context.getApplicationContext();
        manager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    @Override
    public Task<Void> addGeofences(GeofencingRequest request, PendingIntent pendingIntent) {
        try {
            Location last = new zzbi(context).getLastLocation().getResult();
            synchronized (FENCES) {
                for (Geofence g : request.getGeofences()) {
                    Watched w = new Watched((zzek) g, pendingIntent);
                    // A fence starts from where the device is now, so only a later crossing fires.
                    if (last != null) w.inside = w.fence.contains(last);
                    // No limit on registered fences is enforced here; Play services allows at most
                    // 100 per app.
                    FENCES.put(g.getRequestId(), w);
                }
                if (listener == null) {
                    listener = this::onLocation;
                    for (String p : zzbi.providers(manager)) {
                        manager.requestLocationUpdates(p, 0L, 0f, listener, Looper.getMainLooper());
                    }
                }
            }
            return Tasks.forResult(null);
        } catch (SecurityException e) {
            return Tasks.forException(e);
        }
    }

    private void onLocation(Location location) {
        ArrayList<Watched> fired = new ArrayList<>();
        synchronized (FENCES) {
            long now = SystemClock.elapsedRealtime();
            FENCES.values().removeIf(w -> w.fence.expirationTime != Geofence.NEVER_EXPIRE && w.fence.expirationTime < now);
            for (Watched w : FENCES.values()) {
                boolean inside = w.fence.contains(location);
                boolean crossed = w.inside == null ? inside : w.inside != inside;
                w.inside = inside;
                // Only enter and exit are computed here, so a fence asking only for
                // GEOFENCE_TRANSITION_DWELL never fires, unlike Play services.
                int transition = inside ? Geofence.GEOFENCE_TRANSITION_ENTER : Geofence.GEOFENCE_TRANSITION_EXIT;
                if (crossed && (w.fence.transitionTypes & transition) != 0) fired.add(w);
            }
        }
        for (Watched w : fired) {
            Intent extras = new Intent();
            extras.putExtra(GeofencingEvent.EXTRA_TRANSITION, Boolean.TRUE.equals(w.inside) ? Geofence.GEOFENCE_TRANSITION_ENTER : Geofence.GEOFENCE_TRANSITION_EXIT);
            extras.putStringArrayListExtra(GeofencingEvent.EXTRA_GEOFENCE_IDS, new ArrayList<>(Collections.singletonList(w.fence.requestId)));
            extras.putExtra(GeofencingEvent.EXTRA_LOCATION, location);
            try {
                w.intent.send(context, 0, extras);
            } catch (PendingIntent.CanceledException e) {
                Log.w("GeofencingClient", "Geofence intent cancelled: " + w.fence.requestId);
            }
        }
    }
}

// Stand-in for Google Play services location (com.google.android.gms:play-services-location): the fused client, handing on to Android's LocationManager.
package com.google.android.gms.internal.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Serves fused-location calls from Android's LocationManager over every non-passive provider,
 * unlike the Play services client, which uses its own fused service; each callback maps to one
 * listener, replaced per request.
 */
public class zzbi implements FusedLocationProviderClient {
    private static final Map<LocationCallback, LocationListener> LISTENERS = Collections.synchronizedMap(new WeakHashMap<>());
    private final LocationManager manager;

    public zzbi(Context context) {
        manager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    /** Every provider but the passive one, which only repeats the others. */
    static List<String> providers(LocationManager manager) {
        List<String> list = new ArrayList<>(manager.getAllProviders());
        list.remove(LocationManager.PASSIVE_PROVIDER);
        return list;
    }

    @Override
    public Task<Location> getLastLocation() {
        try {
            Location best = null;
            for (String p : providers(manager)) {
                Location l = manager.getLastKnownLocation(p);
                if (l != null && (best == null || l.getElapsedRealtimeNanos() > best.getElapsedRealtimeNanos()
                        || (l.getElapsedRealtimeNanos() == best.getElapsedRealtimeNanos() && l.getTime() > best.getTime()))) {
                    best = l;
                }
            }
            return Tasks.forResult(best);
        } catch (SecurityException e) {
            return Tasks.forException(e);
        }
    }

    @Override
    public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        try {
            removeLocationUpdates(callback);
            LocationListener listener = location -> callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
            for (String p : providers(manager)) {
                // Of the request only the interval is used, and priority is ignored, unlike the
                // Play services client.
                manager.requestLocationUpdates(p, request.getIntervalMillis(), 0f, listener, looper != null ? looper : Looper.getMainLooper());
            }
            LISTENERS.put(callback, listener);
            return Tasks.forResult(null);
        } catch (SecurityException e) {
            return Tasks.forException(e);
        }
    }

    @Override
    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        LocationListener listener = LISTENERS.remove(callback);
        if (listener != null) manager.removeUpdates(listener);
        return Tasks.forResult(null);
    }
}

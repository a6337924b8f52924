package app.family.client.core;

import android.location.Location;

import app.dispatch5.LocationUtils;
import app.family.client.core.livelocation.LiveLocationRepository;
import app.geofence.SignificantChangeGeofence;
import app.location.LocationSender;
import app.family.client.core.service.log.DebugLog;
import com.brilabex.garvivo.android.GmsLocationService;

import io.reactivex.functions.Consumer;

/**
 * Uploads each fetched location (UserLocRequest through LocationSender), naming the members who asked for it
 * (push type 18), and to live listeners, registers the significant-change geofence there, then lets the service decide whether to keep waiting.
 */
public final class LocationResultHandler implements Consumer<Location> {
    private final GmsLocationService service;

    public LocationResultHandler(GmsLocationService service) {
        this.service = service;
    }

    @Override
    public void accept(Location location) {
        long[] requesters = new long[0];
        GmsLocationService.LocationRequestList requests = service.locationRequests;
        if (requests != null) {
            synchronized (requests) {
                requesters = new long[requests.size()];
                for (int i = 0; i < requesters.length; i++) {
                    requesters[i] = requests.get(i).userId;
                }
            }
        }
        DebugLog.d("GLS: location " + location.getLatitude() + "," + location.getLongitude() + " for " + requesters.length + " requests");
        LocationSender.INSTANCE.sendLocation(service, location, requesters);
        // Members listening live get the fix through the realtime database as well.
        if (LiveLocationRepository.INSTANCE.hasLiveUsers()) {
            LocationUtils.INSTANCE.sendLocation(location);
        }
        // The significant-change geofence (re-registered by its worker on each exit) starts from here.
        SignificantChangeGeofence.registerGeofence(service, location);
        service.checkContinueWaiting();
    }
}

// Stand-in for Google Play services location (com.google.android.gms:play-services-location): geofences to add (a_2 is the minified builder).
package com.google.android.gms.location;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class GeofencingRequest {
    private final List<Geofence> geofences;

    GeofencingRequest(List<Geofence> geofences) {
        if (geofences.isEmpty()) throw new IllegalArgumentException("No geofence has been added to this request.");
        this.geofences = Collections.unmodifiableList(new ArrayList<>(geofences));
    }

    public List<Geofence> getGeofences() {
        return geofences;
    }

    public static final class Builder {
        private final List<Geofence> list = new ArrayList<>();

        public Builder addGeofence(Geofence geofence) {
            if (geofence == null) throw new NullPointerException("geofence can't be null.");
            list.add(geofence);
            return this;
        }

        public GeofencingRequest build() {
            return new GeofencingRequest(list);
        }
    }

    /** The builder under its minified name: the list is field a, and a() builds. */
    public static final class a_2 {
        public final List<Geofence> a = new ArrayList<>();

        public GeofencingRequest a() {
            return new GeofencingRequest(a);
        }
    }
}

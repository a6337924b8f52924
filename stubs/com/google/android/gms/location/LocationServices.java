// Stand-in for Google Play services location (com.google.android.gms:play-services-location): entry point to the location clients.
package com.google.android.gms.location;

import android.content.Context;
import com.google.android.gms.internal.location.zzbi;
import com.google.android.gms.internal.location.zzct;

public final class LocationServices {
    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new zzbi(context);
    }

    public static GeofencingClient getGeofencingClient(Context context) {
        return new zzct(context);
    }
}

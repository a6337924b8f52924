package app.family.client.core;

import android.location.Location;

import io.reactivex.functions.Predicate;

/** Lets through only fixes that carry a position (0,0 is the "no fix" placeholder). */
public final class LocationCheck implements Predicate<Location> {
    public static final LocationCheck INSTANCE = new LocationCheck();

    @Override
    public boolean test(Location location) {
        return location.getLatitude() != 0.0 || location.getLongitude() != 0.0;
    }
}

/*
 * Wraps an optional Google Maps LatLngBounds and passes its corners to LocationBounds as
 * Locations. Those corners are computed once, from the constructor argument, so later assignments
 * to bounds do not change southWest or northEast. getCenter and extend both handle boxes whose
 * west edge lies east of their east edge, meaning boxes that cross the antimeridian. extend
 * returns a new MapBounds and leaves the receiver alone, while fromLocations also overwrites the
 * receiver's bounds.
 */
package app.map

import android.location.Location
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import geo.LocationUtils

public class MapBounds(public var bounds: LatLngBounds? = null) : LocationBounds(
    bounds?.southwest?.let { Location("").apply { latitude = it.latitude; longitude = it.longitude } },
    bounds?.northeast?.let { Location("").apply { latitude = it.latitude; longitude = it.longitude } }
) {
    public fun getCenter(): GeoPoint? {
        return bounds?.let { b->
            val lat = b.southwest.latitude + b.northeast.latitude
            val east = b.northeast.longitude
            val west = b.southwest.longitude
            // Shift the eastern edge when the bounds cross the antimeridian.
            val lng = ((if (!(west <= east)) east + 360.0 else east) + west) / 2.0
            // LatLng wraps longitude back into range. For example, west 170 and east -160 give
            // (200 + 170) / 2 = 185, which becomes -175.
            LatLng(lat / 2.0, lng).run { GeoPoint(latitude, longitude) }
        }
    }

    public fun fromLocations(locations: List<Location>): MapBounds {
        // LatLngBounds.Builder.build throws if no point was included, so an empty list fails here.
        val builder = LatLngBounds.builder()
        for (loc in locations) {
            builder.include(LocationUtils.toLatLng(loc))
        }
        bounds = builder.build()
        return MapBounds(bounds)
    }

    public fun extend(latLng: GeoPoint): MapBounds {
        // A null bounds yields a MapBounds with null bounds, and the point is ignored.
        return MapBounds(bounds?.let {b->
            val l = LocationUtils.toLatLng(latLng)
            val aLat = l.latitude
            val min = minOf(b.southwest.latitude, aLat)
            val max = maxOf(b.northeast.latitude, aLat)
            val aLng = l.longitude

            var minLng = b.southwest.longitude
            var maxLng = b.northeast.longitude
            // A normal box contains longitudes from min to max. A wrapped box (min > max) contains
            // those at or above min or at or below max, so a point is outside only if both tests
            // fail.
            val outside = if (minLng <= maxLng) {
                !(minLng <= aLng) || !(aLng <= maxLng)
            } else {
                !(minLng <= aLng) && !(aLng <= maxLng)
            }
            // Widen towards whichever longitude edge is closer, across the antimeridian.
            if (outside) {
                // For example, a box from 10 to 20 with aLng 30 gives 340 against 10, so maxLng
                // becomes 30.
                if (((minLng - aLng + 360.0) % 360.0) < ((aLng - maxLng + 360.0) % 360.0)) {
                    minLng = aLng
                } else {
                    maxLng = aLng
                }
            }
            LatLngBounds(LatLng(min, minLng), LatLng(max, maxLng))
        })
    }
}

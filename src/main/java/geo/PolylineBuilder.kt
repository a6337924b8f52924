package geo

import android.location.Location
import app.events.LatLng2
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds

/**
 * The smallest box around a set of points (south-west and north-east corners), for moving the map
 * camera onto a track. Each call returns a new box; an empty box has no corners.
 */
class PolylineBuilder(@JvmField val southWest: LatLng2?, @JvmField val northEast: LatLng2?) {
    constructor() : this(null, null)

    /** The box around [points] (Locations or LatLng2s). */
    fun setPoints(points: List<*>): PolylineBuilder {
        var box = PolylineBuilder()
        for (p in points) {
            box = box.add(
                when (p) {
                    is Location -> LatLng2(p.latitude, p.longitude)
                    else -> p as LatLng2
                }
            )
        }
        return box
    }

    /** This box grown to take in [point]. */
    fun add(point: LatLng2): PolylineBuilder {
        val sw = southWest
        val ne = northEast
        if (sw == null || ne == null) return PolylineBuilder(point, point)
        return PolylineBuilder(
            LatLng2(minOf(sw.latitude, point.latitude), minOf(sw.longitude, point.longitude)),
            LatLng2(maxOf(ne.latitude, point.latitude), maxOf(ne.longitude, point.longitude))
        )
    }

    fun getCenter(): LatLng2 {
        val sw = southWest ?: throw IllegalStateException("no points")
        val ne = northEast!!
        return LatLng2((sw.latitude + ne.latitude) / 2, (sw.longitude + ne.longitude) / 2)
    }

    fun toBounds(): LatLngBounds {
        val sw = southWest ?: throw IllegalStateException("no points")
        val ne = northEast!!
        return LatLngBounds(LatLng(sw.latitude, sw.longitude), LatLng(ne.latitude, ne.longitude))
    }
}

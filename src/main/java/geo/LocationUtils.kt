package geo

import android.location.Location
import app.map.GeoPoint
import com.google.android.gms.maps.model.LatLng

/** Positions of the app's map layer as Google map positions. */
object LocationUtils {
    @JvmStatic
    fun toLatLng(location: Location) = LatLng(location.latitude, location.longitude)

    @JvmStatic
    fun toLatLng(point: GeoPoint) = LatLng(point.latitude, point.longitude)
}

/** A position of the app's events as a Google map position. */
fun app.events.LatLng2.toLatLng(): LatLng = LatLng(latitude, longitude)

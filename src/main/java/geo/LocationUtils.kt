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

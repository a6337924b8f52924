package g8

import app.events.LatLng2
import com.google.android.gms.maps.model.LatLng

/** Conversions between the map positions of the onboarding map pages. */
object LocationUtils {
    @JvmStatic
    fun toGeoCoordinates(position: LatLng): LatLng2 = LatLng2(position.latitude, position.longitude)
}

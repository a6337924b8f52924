package app.maps.binder

import android.location.Location
import app.events.CameraUpdateRequest
import app.events.LatLng2
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds

/** Positions and camera moves of the app's map layer in the Google map's types. */
object LatLngConverter {
    @JvmStatic
    fun toLatLng(point: LatLng2) = LatLng(point.latitude, point.longitude)

    @JvmStatic
    fun locationToLatLng(location: Location) = LatLng(location.latitude, location.longitude)

    /** Bounds (a LatLngBounds or its builder) win over a target; null when the request names neither. */
    @JvmStatic
    fun toCameraUpdate(request: CameraUpdateRequest): CameraUpdate? {
        val bounds = when (val b = request.bounds) {
            is LatLngBounds -> b
            is LatLngBounds.Builder -> b.build()
            is geo.PolylineBuilder -> b.toBounds()
            else -> null
        }
        if (bounds != null) {
            val width = request.width
            val height = request.height
            return if (width != null && height != null) CameraUpdateFactory.newLatLngBounds(bounds, width, height, request.padding)
            else CameraUpdateFactory.newLatLngBounds(bounds, request.padding)
        }
        val target = request.target ?: return null
        val zoom = request.zoom
        return if (zoom != null) CameraUpdateFactory.newLatLngZoom(toLatLng(target), zoom) else CameraUpdateFactory.newLatLng(toLatLng(target))
    }
}

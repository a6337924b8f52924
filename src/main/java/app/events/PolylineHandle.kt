package app.events

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Polyline

/** A line on the Google map: new items are its points (LatLng2), close removes it. */
class PolylineHandle(val polyline: Polyline) : ItemListener() {
    override fun onItems(items: List<*>) {
        polyline.points = items.map { (it as LatLng2).let { p -> LatLng(p.latitude, p.longitude) } }
    }

    override fun onClose() {
        polyline.remove()
    }
}

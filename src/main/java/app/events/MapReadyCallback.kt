package app.events

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback

/** Hands the ready map to a Kotlin function (maps.MapViewImpl.getMapAsync). */
class MapReadyCallback(private val onReady: (GoogleMap) -> Unit) : OnMapReadyCallback {
    override fun onMapReady(map: GoogleMap) = onReady(map)
}

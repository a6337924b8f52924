// Stand-in for Google Maps for Compose (com.google.maps.android:maps-compose): camera and marker state, Marker, and the map they act on.
package com.google.maps.android.compose

import androidx.compose.runtime.remember
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions

/** The camera of a map; until a map is bound it keeps the position it was given. */
class CameraPositionState(position: CameraPosition = CameraPosition(LatLng(0.0, 0.0), 0f, 0f, 0f)) {
    private var unbound = position
    /** The map this state moves, bound by the map composable. */
    var map: GoogleMap? = null
        set(value) {
            if (field === value) return
            field = value
            value?.moveCamera(CameraUpdateFactory.newCameraPosition(unbound))
        }

    var position: CameraPosition
        get() = map?.cameraPosition ?: unbound
        set(value) {
            unbound = value
            map?.moveCamera(CameraUpdateFactory.newCameraPosition(value))
        }

    /** Moves the bound map's camera; without a map there is nothing to move. */
    suspend fun animate(update: CameraUpdate, durationMs: Int = Int.MAX_VALUE) {
        map?.animateCamera(update)
    }
}

class MarkerState(position: LatLng = LatLng(0.0, 0.0)) {
    var position: LatLng = position
}

fun rememberCameraPositionState(key: String? = null, init: CameraPositionState.() -> Unit = {}): CameraPositionState =
    remember(key) { CameraPositionState().apply(init) }

fun rememberMarkerState(key: String? = null, position: LatLng = LatLng(0.0, 0.0)): MarkerState =
    remember(key) { MarkerState(position) }

/** The map whose content is being composed; Marker adds to it. */
object MapContent {
    @JvmStatic var current: GoogleMap? = null
}

fun Marker(state: MarkerState = rememberMarkerState(), visible: Boolean = true) {
    MapContent.current?.addMarker(MarkerOptions().position(state.position).also { it.visible = visible })
}

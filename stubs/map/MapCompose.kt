// Stand-in for Google Maps Compose (renamed): the camera state, map style and properties a composable map is given.
package map

import com.google.android.gms.maps.model.LatLng

/** Where the map's camera looks: a target and a zoom level; moves are applied at once. */
class MapCameraState(target: LatLng? = null, zoom: Float = 0f) {
    var target: LatLng? = target
        private set
    var zoom: Float = zoom
        private set

    fun moveTo(target: LatLng, zoom: Float) {
        this.target = target
        this.zoom = zoom
    }

    /** An animated move; this stand-in draws no frames, so it ends at the target at once. */
    suspend fun animateTo(target: LatLng, zoom: Float) = moveTo(target, zoom)

    companion object {
        /** Saves the camera as [latitude, longitude, zoom] and restores it from that list. */
        val Saver = object : androidx.compose.runtime.saveable.Saver<MapCameraState, List<Double>> {
            override fun save(value: MapCameraState): List<Double>? =
                value.target?.let { listOf(it.latitude, it.longitude, value.zoom.toDouble()) }
            override fun restore(value: List<Double>): MapCameraState =
                MapCameraState(LatLng(value[0], value[1]), value[2].toFloat())
        }
    }
}

/** The map's look. */
enum class MapStyle { Default }

/** What a map is drawn with. */
data class MapProperties(val style: MapStyle = MapStyle.Default)

fun mapProperties(style: MapStyle): MapProperties = MapProperties(style)

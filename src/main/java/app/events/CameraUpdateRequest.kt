package app.events

/**
 * A camera move of the app's map layer: to [target] (at [zoom], or keeping the zoom when null), or
 * to show [bounds] (a LatLngBounds or its builder) with [padding] pixels around it.
 */
class CameraUpdateRequest(
    val target: LatLng2?,
    val zoom: Float?,
    val bounds: Any? = null,
    val width: Int? = null,
    val height: Int? = null,
    val padding: Int = 0
) {
    constructor(target: LatLng2?, zoom: Float?) : this(target, zoom, null)

    /** A move to an Android location, e.g. the stored map centre. */
    constructor(target: android.location.Location, zoom: Float?) : this(LatLng2(target.latitude, target.longitude), zoom, null)

    constructor(bounds: Any?, width: Int?, height: Int?, padding: Int) : this(null, null, bounds, width, height, padding)
}

package app.events

/** A map position of the app's own map layer, in degrees. */
data class LatLng2(@JvmField val latitude: Double, @JvmField val longitude: Double) {
    val lat: Double get() = latitude
    val lng: Double get() = longitude
    constructor(latitude: Float, longitude: Float) : this(latitude.toDouble(), longitude.toDouble())
}

package app.events

import android.location.Location

/** A map position of the app's own map layer, in degrees. */
data class LatLng2(@JvmField val latitude: Double, @JvmField val longitude: Double) {
    /** The position as an Android location (no provider). */
    fun toLocation(): Location = Location("").also {
        it.latitude = latitude
        it.longitude = longitude
    }

    /** The same as [toLocation], under the name the history screen uses. */
    fun toNative(): Location = toLocation()

    val lat: Double get() = latitude
    val lng: Double get() = longitude
    constructor(latitude: Float, longitude: Float) : this(latitude.toDouble(), longitude.toDouble())
}

/*
 * Holds a latitude and longitude pair that is serializable and can be turned into an Android
 * Location with an empty provider name.
 */
package app.map

import android.location.Location
import java.io.Serializable

public class GeoPoint(public val latitude: Double, public val longitude: Double) : Serializable {
    public fun toLocation(): Location {
        val l = Location("")
        l.latitude = this.latitude
        l.longitude = this.longitude
        return l
    }

    override fun toString(): String {
        // The line break puts the output on two lines.
        return "latitude: $latitude, \nlongitude: $longitude"
    }

    public companion object
}

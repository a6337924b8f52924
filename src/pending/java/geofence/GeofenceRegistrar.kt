/*
 * Registers one exit geofence around a given location through Play services location, so that
 * SignificantChangeReceiver gets a broadcast when the device leaves the circle. Nothing happens
 * without location permission. The fields are set on a builder, checked, copied into a geofence
 * and added in a geofencing request with the pending intent. highAccuracy is read on each call, so
 * changing it only affects later registrations.
 */
package geofence

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.location.Location
import android.os.Build
import android.os.SystemClock
import app.ui.compose2.SwitchLambda
import com.google.android.gms.common.internal.p0_2
import com.google.android.gms.internal.location.zzct
import com.google.android.gms.internal.location.zzek
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingRequest
import com.google.firebase.storage.m_2
import com.brilabex.garvivo.android.location.SignificantChangeReceiver
import geofencing.GeofenceBuilder
import app.tracking.FailureHandler
import util.LocationUtils

object GeofenceRegistrar {
    /** When set, the significant change geofence uses a 500 m radius instead of 150 m. */
    @JvmField
    var highAccuracy = false

    /**
     * Registers an exit geofence centered on [location] that expires after 8 hours,
     * with a 150 m radius, or 500 m when [highAccuracy] is set.
     */
    @JvmStatic
    fun registerSignificantChange(context: Context, location: Location) {
        if (!LocationUtils.hasLocationPermission(context)) return

        val radius = if (highAccuracy) 500f else 150f
        val geofencingClient = zzct(context)

        // The fixed request code and FLAG_UPDATE_CURRENT make repeated calls reuse one
        // PendingIntent. API 31 and later demand an explicit mutability flag, and a mutable intent
        // lets the system fill in the geofence event.
        val pi = PendingIntent.getBroadcast(
            context, 1333,
            Intent(context, SignificantChangeReceiver::class.java),
            if (Build.VERSION.SDK_INT >= 31) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
            else PendingIntent.FLAG_UPDATE_CURRENT,
        )

        val builder = GeofenceBuilder()
        // The fixed request id means a new registration replaces the previous significant change
        // geofence instead of adding another one.
        builder.requestId = "fl_significant_change"
        val latitude = location.latitude
        val longitude = location.longitude
        // The conditions paired with each message accept latitude in [-90, 90], longitude in
        // [-180, 180] and a positive radius; for example, latitude 90.0 gives true and 90.5 gives
        // false.
        p0_2.a("Invalid latitude: $latitude", !(latitude < -90.0) && latitude <= 90.0)
        p0_2.a("Invalid longitude: $longitude", !(longitude < -180.0) && longitude <= 180.0)
        p0_2.a("Invalid radius: $radius", radius > 0f)
        builder.regionType = 1
        builder.latitude = latitude
        builder.longitude = longitude
        builder.radius = radius
        builder.transitionTypes = Geofence.GEOFENCE_TRANSITION_EXIT
        // 8 × 3,600,000 = 28,800,000 ms, measured on the boot-based elapsedRealtime clock, so
        // wall-clock changes do not shift it.
        builder.expirationTime = SystemClock.elapsedRealtime() + 8 * 60 * 60 * 1000L
        val expiration = builder.expirationTime
        // With the values set just above, none of these three checks throws.
        if (builder.requestId == null) {
            throw IllegalArgumentException("Request ID not set.")
        }
        if (expiration == Long.MIN_VALUE) {
            throw IllegalArgumentException("Expiration not set.")
        }
        if (builder.regionType == -1) {
            throw IllegalArgumentException("Geofence region not set.")
        }
        val geofence = zzek(
            builder.requestId,
            builder.transitionTypes,
            1.toShort(),
            builder.latitude,
            builder.longitude,
            builder.radius,
            builder.expirationTime,
            0,
            -1,
        )

        val requestBuilder = GeofencingRequest.a_2()
        requestBuilder.a.add(geofence)

        // Returns before registration finishes; the outcome reaches the listeners later.
        geofencingClient.addGeofences(requestBuilder.a(), pi)
            .addOnSuccessListener(m_2(SwitchLambda(15), 5))
            .addOnFailureListener(FailureHandler(1))
    }
}

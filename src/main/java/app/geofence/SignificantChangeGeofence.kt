/*
 * Registers one exit geofence around a given location so that SignificantChangeReceiver is
 * broadcast when the device moves away from it. Nothing happens without background location
 * access. The coordinates and a radius chosen by the shared useLargeRadius flag are collected in
 * GeofenceBuilder, then turned into a geofence that expires eight hours after registration. The
 * geofence is then added through the client object.
 */
package app.geofence

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.location.Location
import android.os.Build
import android.os.SystemClock
import app.util.AppHelpers
import com.google.android.gms.common.internal.p0_2
import com.google.android.gms.internal.location.zzct
import com.google.android.gms.internal.location.zzek
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingRequest
import com.brilabex.garvivo.android.location.SignificantChangeReceiver
import location.GeofenceBuilder

object SignificantChangeGeofence {
    @JvmField
    var useLargeRadius = false

    @JvmStatic
    fun registerGeofence(context: Context, location: Location) {
        // Without background location access, nothing is registered and no error is raised.
        if (AppHelpers.hasBackgroundLocation(context)) {
            val client = zzct(context)
            val intent = Intent(context, SignificantChangeReceiver::class.java)
            // Request code 1333 with FLAG_UPDATE_CURRENT makes repeated calls reuse one broadcast
            // PendingIntent. From Android 12 a mutability flag is required, and FLAG_MUTABLE lets
            // the location service add the event data to the intent.
            val pendingIntent = PendingIntent.getBroadcast(
                context,
                1333,
                intent,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
            )

            val geofenceBuilder = GeofenceBuilder()
            // The fixed request id means a new registration replaces the previous geofence instead
            // of adding another.
            geofenceBuilder.requestId = "fl_significant_change"
            val latitude = location.latitude
            val longitude = location.longitude
            // The radius is in metres, so the broadcast comes after moving roughly 150 m, or 500 m
            // in large mode.
            val radius = if (useLargeRadius) 500f else 150f
            p0_2.a("Invalid latitude: $latitude", latitude >= -90.0 && latitude <= 90.0)
            p0_2.a("Invalid longitude: $longitude", longitude >= -180.0 && longitude <= 180.0)
            p0_2.a("Invalid radius: $radius", radius > 0.0f)
            // 1 = circular region
            geofenceBuilder.regionType = 1
            geofenceBuilder.latitude = latitude
            geofenceBuilder.longitude = longitude
            geofenceBuilder.radius = radius
            // Only leaving the circle triggers the broadcast; entering it does not.
            geofenceBuilder.transitionTypes = Geofence.GEOFENCE_TRANSITION_EXIT
            // The expiration is an absolute time on the boot clock: a fence registered at
            // 1,000,000 ms expires at 29,800,000 ms.
            val expirationTime = SystemClock.elapsedRealtime() + 28800000L // 8 hours
            geofenceBuilder.expirationTime = expirationTime
            if (geofenceBuilder.requestId == null) {
                throw IllegalArgumentException("Request ID not set.")
            }
            if (expirationTime == Long.MIN_VALUE) {
                throw IllegalArgumentException("Expiration not set.")
            }
            if (geofenceBuilder.regionType == -1) {
                throw IllegalArgumentException("Geofence region not set.")
            }
            val geofence = zzek(
                geofenceBuilder.requestId,
                geofenceBuilder.transitionTypes,
                1.toShort(),
                geofenceBuilder.latitude,
                geofenceBuilder.longitude,
                geofenceBuilder.radius,
                geofenceBuilder.expirationTime,
                0,
                -1
            )

            val request = GeofencingRequest.Builder()
                .addGeofence(geofence)
                .build()

            client.addGeofences(request, pendingIntent)
                .addOnSuccessListener {
                }
                .addOnFailureListener {
                }
        }
    }
}

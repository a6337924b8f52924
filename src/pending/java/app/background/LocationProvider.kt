package app.background

import android.Manifest
import android.content.pm.PackageManager
import android.location.Location
import com.brilabex.garvivo.android.App
import device.DeviceInfo
import io.reactivex.functions.Action
import regions.RegionCoordinates
import location.tracking.LocationTracker

/**
 * Acts both as an RxJava Action, whose run stops the tracker's updates, and as the emitting source
 * b, which delivers one location. Without fine location permission, b emits a synthetic Location
 * built from the device's region coordinates. Otherwise it asks the fused client for the last
 * known location and forwards either the result or the failure.
 */
class LocationProvider(
    @JvmField val locationClient: LocationTracker,
) : Action, zs.e0_2 {

    override fun run() {
        locationClient.stopUpdates()
    }

    override fun b(emitter: pt.a_2) {
        if (androidx.core.content.ContextCompat.checkSelfPermission(App.instance, Manifest.permission.ACCESS_FINE_LOCATION)
            != PackageManager.PERMISSION_GRANTED
        ) {
            // Without the permission, fall back to coordinates derived from the device
            val coords = RegionCoordinates.of(DeviceInfo.regionOf(App.instance))
            emitter.a(
                Location("").apply {
                    latitude = coords.latitude
                    longitude = coords.longitude
                }
            )
            return
        }

        // The call is asynchronous, so b returns at once and the emitter is called later from
        // whichever task listener fires.
        locationClient.fusedClient.lastLocation
            .addOnSuccessListener { location -> emitter.a(location) }
            .addOnFailureListener { exception -> emitter.onError(exception) }
    }
}

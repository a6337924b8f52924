/*
 * Feeds one Location into an RxJava Single, and stops the tracker when it is run as an Action.
 * Without fine location permission, it emits a Location filled from the LatLng that r0_2.B
 * returns. With that permission, it emits the fused client's last known location, or the client's
 * failure, through forwarders.
 */
package app.dispatch5

import android.location.Location
import com.moloco.sdk.internal.publisher.r0_2
import com.brilabex.garvivo.android.App
import c6.b_2 as PermissionUtils
import io.reactivex.SingleEmitter
import app.events.LatLng
import io.reactivex.functions.Action
import nt.SingleOnSubscribe
import v1.LastLocationHandler
import app.location.LocationTracker

class LocationSource(val locationClient: LocationTracker) : SingleOnSubscribe, Action {
    override fun subscribe(emitter: SingleEmitter<Any>) {

        // Any result other than 0 (PERMISSION_GRANTED) counts as denied.
        if (PermissionUtils.checkSelfPermission(App.getInstance(), "android.permission.ACCESS_FINE_LOCATION") != 0) {
            val latLng: LatLng = r0_2.B(com.facebook.applinks.b_2.v(App.getInstance()))
            val location = Location("").apply {
                latitude = latLng.lat
                longitude = latLng.lng
            }
            emitter.onSuccess(location)

            return
        }

        val task = locationClient.fusedLocationClient.lastLocation

        // The success goes through LastLocationHandler, which is given the tracker and the
        // emitter; a failure goes to the emitter.
        task
            .addOnSuccessListener(com.google.firebase.storage.TaskResultForwarder(LastLocationHandler(locationClient, emitter), 8))
            .addOnFailureListener(com.google.firebase.storage.TaskFailureForwarder(emitter, 2))
    }

    override fun run() {
        locationClient.stopUpdates()
    }
}

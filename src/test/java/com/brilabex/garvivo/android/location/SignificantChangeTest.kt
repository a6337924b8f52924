/*
 * Starts GmsLocationService through its start helper and Robolectric, feeds two GPS fixes through
 * the shadow LocationManager, and watches the user's node in Firebase Realtime Database. The first
 * fix gets time to be handled before the listener is attached. The second fix must then reach that
 * node as a LiveLocationData with its latitude.
 */
package com.brilabex.garvivo.android.location

import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.SystemClock
import com.brilabex.garvivo.android.Family
import com.brilabex.garvivo.android.Family.Companion.waitUntil
import com.brilabex.garvivo.android.GmsLocationService
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The background path: the service's fix registers the significant-change geofence; leaving it wakes
 * SignificantChangeReceiver, whose worker reports the new place as the user's live location.
 */
@RunWith(RobolectricTestRunner::class)
class SignificantChangeTest {
    companion object {
        private val backend get() = server.LocalBackend.server

        @BeforeClass
        @JvmStatic
        fun startBackend() = server.LocalBackend.start()
    }

    /**
     * Builds a GPS Location with 8 m accuracy, stamped with both the current wall-clock time and
     * elapsed realtime.
     */
    private fun fix(lat: Double, lng: Double) = Location(LocationManager.GPS_PROVIDER).apply {
        latitude = lat
        longitude = lng
        accuracy = 8f
        time = System.currentTimeMillis()
        elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
    }

    @Test
    fun aMoveOutOfTheGeofenceReportsTheNewPlace() {
        val family = Family(backend).logIn()
        val app = RuntimeEnvironment.getApplication()
        val locations = shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
        // GPS is enabled before the service starts.
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        GmsLocationService.startLocationService(app, "test", null)
        // The intent sent by startLocationService is taken from the shadow application. The
        // service is then created with it and given one start command.
        Robolectric.buildService(GmsLocationService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)
        locations.simulateLocation(fix(48.2082, 16.3738))
        // The condition is never true, so this call is used only as a pause while the first fix is
        // handled, and its result is ignored.
        waitUntil(3) { false }

        var live: Any? = null
        // Listens on the child named by the user's ID and keeps its latest value.
        FirebaseDatabase.getInstance().reference.child(family.me.ID.toString()).addValueEventListener(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) { live = snapshot.getValue() }
            override fun onCancelled(error: DatabaseError) {}
        })
        // About 2 km north: well out of the geofence.
        locations.simulateLocation(fix(48.2262, 16.3738))
        // 48.2262 minus 48.2082 is 0.018 degrees of latitude, about 2 km. The wait passes once the
        // stored value is a LiveLocationData at the new latitude.
        assertTrue(waitUntil(20) { (live as? LiveLocationData)?.latitude() == 48.2262 })
    }
}

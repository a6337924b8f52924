/*
 * Runs GmsLocationService under Robolectric with Ann logged in on the local backend. Robolectric
 * only records a started service, so each test takes the recorded intent and drives create and
 * onStartCommand itself. The first test simulates a GPS fix and polls a sync made as Bob until
 * Ann's row holds its coordinates. The second stops the service while it waits for a fix and moves
 * the clock past that wait. The third starts and then stops live listening for one user id.
 */
package com.brilabex.garvivo.android

import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import app.family.client.core.livelocation.LiveLocationRepository
import com.brilabex.garvivo.android.Family.Companion.call
import com.brilabex.garvivo.android.Family.Companion.waitUntil
import com.brilabex.garvivo.android.data.api.SyncRequest
import com.brilabex.garvivo.android.data.api.SyncResponse
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The location service: a position the device reports is uploaded, and the family sees it. */
@RunWith(RobolectricTestRunner::class)
class GmsLocationServiceTest {
    companion object {
        private val backend get() = server.LocalBackend.server

        @BeforeClass
        @JvmStatic
        fun startBackend() = server.LocalBackend.start()
    }

    @Test
    fun aDeviceLocationIsUploaded() {
        val family = Family(backend).logIn()
        val app = RuntimeEnvironment.getApplication()
        val locations = shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true)

        GmsLocationService.startLocationService(app, "test", null)
        val started = shadowOf(app).nextStartedService
        Robolectric.buildService(GmsLocationService::class.java, started).create().startCommand(0, 1)
        locations.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 48.2082
            longitude = 16.3738
            accuracy = 8f
            time = System.currentTimeMillis()
            // The wall time and the time since boot are both set to now, so the fix has a current
            // age on either clock.
            elapsedRealtimeNanos = android.os.SystemClock.elapsedRealtimeNanos()
        })

        assertTrue(waitUntil(20) {
            // Read as Bob, another member of the group, so the check sees what the family sees.
            val sync: SyncResponse = call(SyncRequest(family.bob.UserHash, family.groupId, 0, 0, 0))
            sync.familyMembers!!.single { it.ID == family.me.ID }.let { it.Lat == 48.2082 && it.Lng == 16.3738 }
        })
    }

    @Test
    fun theServiceStoppedWhileWaitingForALocationStaysQuiet() {
        Family(backend).logIn()
        val app = RuntimeEnvironment.getApplication()
        GmsLocationService.startLocationService(app, "test", null)
        val service = Robolectric.buildService(GmsLocationService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)
        // Fetching arms the 10-minute wait for a location; the service is stopped before any location comes.
        assertTrue(waitUntil { service.get().handler.hasCallbacks(service.get()) })
        service.destroy()
        // Eleven minutes passes the ten-minute wait; the test passes if running whatever is still
        // posted after destroy throws nothing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(11))
    }

    @Test
    fun aMemberWhoStopsListeningLeavesNoTimeoutBehind() {
        Family(backend).logIn()
        val app = RuntimeEnvironment.getApplication()
        val listen = Intent(app, GmsLocationService::class.java).putExtra("type", 20).putExtra("userid", 1000L)
        val service = Robolectric.buildService(GmsLocationService::class.java, listen).create().startCommand(0, 1).get()
        val handler = LiveLocationRepository.INSTANCE.handler
        assertTrue(handler.hasMessages(0))
        // A copy of the listening intent, with the same user id, type 22 and start id 2.
        service.onStartCommand(Intent(listen).putExtra("type", 22), 0, 2)
        assertFalse(LiveLocationRepository.INSTANCE.hasLiveUsers())
        // Message 0 was on the repository's handler after listening began, so its absence now
        // shows that stopping removed the pending timeout.
        assertFalse(handler.hasMessages(0))
    }
}

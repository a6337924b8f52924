package com.brilabex.garvivo.android.main.dashboard

import android.content.Context
import android.location.Location
import android.location.LocationManager
import app.dispatch5.LocationUtils
import app.memberstatus.ActionKind
import billing2.BillingManager
import com.android.billingclient.api.Purchase
import com.brilabex.garvivo.android.Family
import com.brilabex.garvivo.android.Family.Companion.pushes
import com.brilabex.garvivo.android.Family.Companion.row
import com.brilabex.garvivo.android.Family.Companion.waitUntil
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.location.LiveLocationData
import com.brilabex.garvivo.android.main.dashboard.MapScreen.Companion.string
import com.google.firebase.database.FirebaseDatabase
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A tracked member's live position, as their phone writes it to the realtime database, moves their pin on the map;
 * the phone's own fixes before it leave that stream alone.
 */
@RunWith(RobolectricTestRunner::class)
class LivePositionTest {
    companion object {
        private val backend get() = server.LocalBackend.server

        @BeforeClass
        @JvmStatic
        fun startBackend() = server.LocalBackend.start()
    }

    @Test
    fun aLivePositionMovesTheMembersPin() {
        val screen = MapScreen(Family(backend))
        val bob = screen.family.bob.ID
        // A fix of this phone, taken by the map's own location updates.
        val locations = shadowOf(screen.activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        locations.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 38.7139; longitude = -9.1394; time = System.currentTimeMillis() })
        assertTrue(waitUntil { LocationUtils.lastLocation?.latitude == 38.7139 })
        // Paid, as a test alone may set it: live tracking is premium.
        BillingManager.purchases["yearly"] = Purchase("""{"orderId":"GPA.1","productId":"yearly","purchaseToken":"t1","purchaseState":1}""", "sig")
        row(screen.openBobsCard().findViewById(R.id.actions_list), string(ActionKind.REAL_TIME_TRACKING.title)).performClick()
        assertTrue(waitUntil { pushes(backend, 20, bob).isNotEmpty() })

        // Bob's phone answers with its live position.
        FirebaseDatabase.getInstance().reference.child(bob.toString()).setValue(LiveLocationData(50.1, 14.5, 10, System.currentTimeMillis() / 1000))
        assertTrue(waitUntil { screen.map.markers.any { it.position.latitude == 50.1 && it.position.longitude == 14.5 } })
    }
}

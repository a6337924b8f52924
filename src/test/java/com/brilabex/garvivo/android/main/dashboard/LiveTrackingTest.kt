package com.brilabex.garvivo.android.main.dashboard

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Looper
import android.widget.TextView
import app.memberstatus.ActionKind
import billing2.BillingManager
import com.android.billingclient.api.Purchase
import com.brilabex.garvivo.android.Family
import com.brilabex.garvivo.android.Family.Companion.pushes
import com.brilabex.garvivo.android.Family.Companion.row
import com.brilabex.garvivo.android.Family.Companion.waitUntil
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.location.LiveLocationData
import com.brilabex.garvivo.android.main.dashboard.MapScreen.Companion.answer
import com.brilabex.garvivo.android.main.dashboard.MapScreen.Companion.string
import com.brilabex.garvivo.android.ui.premium.PremiumActivity
import com.google.firebase.database.FirebaseDatabase
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Real-time tracking from a member's card: behind the paywall when unpaid; a premium user's tap asks the member's
 * phone (push 20); when no location comes back, the "not responding" dialog asks again (push 24); once the member
 * is tracked, leaving the map stops it on their phone (push 22).
 */
@RunWith(RobolectricTestRunner::class)
class LiveTrackingTest {
    companion object {
        private val backend get() = server.LocalBackend.server

        @BeforeClass
        @JvmStatic
        fun startBackend() = server.LocalBackend.start()
    }

    @Test
    fun liveTrackingIsPremiumAndAsksTheMembersPhone() {
        val screen = MapScreen(Family(backend))
        val bob = screen.family.bob.ID
        row(screen.openBobsCard().findViewById(R.id.actions_list), string(ActionKind.REAL_TIME_TRACKING.title)).performClick()
        assertTrue(waitUntil { shadowOf(screen.activity).nextStartedActivity?.component?.className == PremiumActivity::class.java.name })
        assertTrue(pushes(backend, 20, bob).isEmpty())

        // Paid, as a test alone may set it.
        BillingManager.purchases["yearly"] = Purchase("""{"orderId":"GPA.1","productId":"yearly","purchaseToken":"t1","purchaseState":1}""", "sig")
        row(screen.openBobsCard().findViewById(R.id.actions_list), string(ActionKind.REAL_TIME_TRACKING.title)).performClick()
        assertTrue(waitUntil { pushes(backend, 20, bob).isNotEmpty() })
        // Bob's phone sends nothing: after the 10-s time-out the map asks whether to try again.
        assertTrue(waitUntil {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog?)?.isShowing == true
        })
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.startsWith("Bob"))
        answer(DialogInterface.BUTTON_POSITIVE)
        assertTrue(waitUntil { pushes(backend, 24, bob).isNotEmpty() })

        // This time Bob's phone answers with its live position: he is tracked.
        FirebaseDatabase.getInstance().reference.child(bob.toString()).setValue(LiveLocationData(50.1, 14.5, 10, System.currentTimeMillis() / 1000))
        assertTrue(waitUntil { screen.map.markers.any { it.position.latitude == 50.1 && it.position.longitude == 14.5 } })
        val status = screen.openBobsCard().findViewById<TextView>(R.id.rtt_status)
        assertTrue(status.text.endsWith(string(R.string.map_member_status_tracking)))
        // The map screen goes away: Bob's phone is told to stop.
        val stops = pushes(backend, 22, bob).size
        screen.dashboard.parentFragmentManager.beginTransaction().remove(screen.dashboard).commitNow()
        assertTrue(waitUntil { pushes(backend, 22, bob).size > stops })
    }
}

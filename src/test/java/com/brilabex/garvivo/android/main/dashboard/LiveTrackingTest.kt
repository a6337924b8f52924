package com.brilabex.garvivo.android.main.dashboard

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Looper
import app.memberstatus.ActionKind
import billing2.BillingManager
import com.android.billingclient.api.Purchase
import com.brilabex.garvivo.android.Family
import com.brilabex.garvivo.android.Family.Companion.pushes
import com.brilabex.garvivo.android.Family.Companion.row
import com.brilabex.garvivo.android.Family.Companion.waitUntil
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.main.dashboard.MapScreen.Companion.answer
import com.brilabex.garvivo.android.main.dashboard.MapScreen.Companion.string
import com.brilabex.garvivo.android.ui.premium.PremiumActivity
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
 * phone (push 20); when no location comes back, the "not responding" dialog asks again (push 24).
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
    }
}

/*
 * Checks that PremiumActivity, opened from the LOCK source after a yearly purchase is placed in
 * BillingManager.purchases, puts CongratsFragment in its container and shows its welcome texts.
 * The backend is started once for the class, and a recursive collector reads every TextView's
 * text.
 */
package com.brilabex.garvivo.android.ui.premium.congrats

import analytics.events.InviteSource
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import billing2.BillingManager
import com.android.billingclient.api.Purchase
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.ui.premium.PremiumActivity
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The welcome-to-premium screen that PremiumActivity shows, in place of a paywall, to a premium user.
 */
@RunWith(RobolectricTestRunner::class)
class CongratsFragmentTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = server.LocalBackend.start()
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun aPremiumUserOpeningThePaywallSeesTheFeaturesInstead() {
        // Paid, as a test alone may set it.
        BillingManager.purchases["yearly"] = Purchase("""{"orderId":"GPA.1","productId":"yearly","purchaseToken":"t1","purchaseState":1}""", "sig")
        // This is the same LOCK source that opens the locker paywall for a free user, so only the
        // purchase changes which fragment is chosen.
        val intent = PremiumActivity.createIntent(RuntimeEnvironment.getApplication(), InviteSource.LOCK)
        val activity = Robolectric.buildActivity(PremiumActivity::class.java, intent).setup().get()
        // A single idle with no polling, so CongratsFragment must be in place once the queued
        // main-thread work has run.
        shadowOf(Looper.getMainLooper()).idle()

        val fragment = activity.supportFragmentManager.findFragmentById(R.id.fragment_container)
        assertTrue(fragment.toString(), fragment is CongratsFragment)
        val shown = texts(fragment!!.requireView())
        // These are literal English texts, so the check depends on the default English resources.
        assertTrue(shown.toString(), "Start exploring" in shown)
        assertTrue(shown.toString(), "7 day location history" in shown)
    }
}

package com.brilabex.garvivo.android.onboarding.upsell

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import billing2.BillingManager
import com.android.billingclient.api.BillingClient
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.onboarding.invite.OnboardingInviteActivity
import com.brilabex.garvivo.android.utils.RemoteConfigProvider
import org.junit.Assert.assertEquals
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

/**
 * The one-time in-app upsell after an onboarding purchase: the fact slide, then the products with the first one's
 * price before its 30% discount; buying opens the store, declining goes on to the invite step.
 */
@RunWith(RobolectricTestRunner::class)
class UpsellOnboardingTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = server.LocalBackend.start()
    }

    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    private fun click(activity: Activity, text: String) {
        var view: View? = views(activity.window.decorView).filterIsInstance<TextView>().single { it.text.toString() == text }
        while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
        view!!.performClick()
    }

    private fun idleUntil(done: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return
            Thread.sleep(50)
        }
    }

    @Test
    fun theFactSlideLeadsToTheProductsWhichTheUserMayBuyOrDecline() {
        val config = RemoteConfigProvider.getInstance().remoteConfig
        val products = listOf("com.fl.andr.inapp.history_lifetime", "com.fl.andr.inapp.alerts_lifetime")
        config.setDefaultsAsync(config.all.mapValues { it.value.asString() as Any } +
            ("inapp_upsell_onboarding_android" to """{"enabled":true,"products":["${products[0]}","${products[1]}"]}"""))
        // The store connected for the onboarding purchase before the upsell opens.
        BillingManager.connectBillingClient()
        idleUntil { products.all { BillingManager.getProductDetails(it) != null } }

        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(UpsellOnboardingActivity::class.java, Intent(app, UpsellOnboardingActivity::class.java)).setup().get()
        val texts = { views(activity.window.decorView).filterIsInstance<TextView>() }
        idleUntil { texts().any { it.text.toString() == app.getString(R.string.did_you_know_that) } }
        click(activity, app.getString(R.string.btn_text_continue))

        val prices = products.map { BillingManager.getFormattedPrice(it) }
        idleUntil { texts().any { it.text.toString() == prices[1] } }
        val shown = texts().map { it.text.toString() }
        for (price in prices) assertTrue(shown.toString(), price.isNotEmpty() && price in shown)
        assertTrue(shown.toString(), app.getString(R.string.i_don_t_need_this) in shown)
        // Only the first product is discounted: its price before the discount is shown struck through.
        assertTrue(shown.toString(), shown.count { it.startsWith("$") } > prices.size)

        // Buying the first product opens the store sheet, which the user leaves unpaid.
        val codes = mutableListOf<Int>()
        BillingManager.purchaseUpdates().subscribe { codes += it }
        click(activity, app.getString(R.string.continue_text))
        idleUntil { codes.isNotEmpty() }
        assertEquals(listOf(BillingClient.BillingResponseCode.USER_CANCELED), codes)
        assertFalse(BillingManager.isPremium())

        // Declining goes on to the invite step of the onboarding.
        click(activity, app.getString(R.string.i_don_t_need_this))
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(OnboardingInviteActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}

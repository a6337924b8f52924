package com.brilabex.garvivo.android.ui.premium.other.two_plans_with_intro

import analytics.events.InviteSource
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import billing2.BillingManager
import com.android.billingclient.api.BillingClient
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.data.remoteconfig.UniversalMonetizeConfig
import com.brilabex.garvivo.android.ui.premium.PremiumActivity
import com.brilabex.garvivo.android.ui.premium.secondary.SecondaryTimerPaywallFragment
import com.brilabex.garvivo.android.utils.RemoteConfigProvider
import com.google.gson.Gson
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
 * The onboarding paywall when the remote config turns on "two plans with intro": its plans once a phone is entered,
 * a purchase from them, then its close.
 */
@RunWith(RobolectricTestRunner::class)
class TwoPlansPaywallTest {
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

    private fun idleUntil(done: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return
            Thread.sleep(50)
        }
    }

    @Test
    fun theTwoPlansPaywallShowsItsPlansAPurchaseEndsUnpaidAndItsCloseGoesOn() {
        val config = RemoteConfigProvider.getInstance().remoteConfig
        val sample = UniversalMonetizeConfig.sampleConfig()
        val twoPlans = sample.copy(twoPlansWithIntroAndOtherPlans = sample.twoPlansWithIntroAndOtherPlans!!.copy(enabled = true))
        config.setDefaultsAsync(config.all.mapValues { it.value.asString() as Any } + ("universal_config_android" to Gson().toJson(twoPlans)))

        val welcome = twoPlans.twoPlansWithIntroAndOtherPlans!!.welcome!!
        // The store connected earlier in onboarding, so the plans have their prices.
        BillingManager.connectBillingClient()
        idleUntil { welcome.products.all { BillingManager.getProductDetails(it.productId) != null } }

        val intent = PremiumActivity.createIntent(RuntimeEnvironment.getApplication(), InviteSource.ONBOARDING)
        val activity = Robolectric.buildActivity(PremiumActivity::class.java, intent).setup().get()
        val shown = { activity.supportFragmentManager.findFragmentById(R.id.fragment_container) }
        idleUntil { shown() != null }
        val fragment = shown() as TwoOtherPlansFragment

        fragment.viewModel.onEvent(TwoOtherPlansPaywallViewModel.Event.EnterPhone("2025550123"))
        fragment.viewModel.onEvent(TwoOtherPlansPaywallViewModel.Event.Find)
        // The welcome plan's products from the remote config, each with its period price.
        idleUntil { texts(fragment.requireView()).count { it.endsWith("/week") || it.endsWith("/month") } >= welcome.products.size }
        val plans = texts(fragment.requireView())
        assertTrue(plans.toString(), plans.count { it.endsWith("/week") || it.endsWith("/month") } >= welcome.products.size)

        // The pro plan, then its buy button: the store sheet opens and the user leaves it unpaid.
        val codes = mutableListOf<Int>()
        BillingManager.purchaseUpdates().subscribe { codes += it }
        fragment.viewModel.onEvent(PremiumGracePeriodEvent.OtherPlansClicked.toViewModelEvent())
        repeat(2) { if (codes.isEmpty()) { fragment.viewModel.onEvent(PremiumGracePeriodEvent.PurchaseClicked.toViewModelEvent()); idleUntil { codes.isNotEmpty() } } }
        assertEquals(listOf(BillingClient.BillingResponseCode.USER_CANCELED), codes)
        assertFalse(BillingManager.isPremium())

        // The close offers a rewarded ad; none is filled, so the user goes on to the secondary paywall.
        fragment.viewModel.onEvent(PremiumGracePeriodEvent.CloseClicked.toViewModelEvent())
        idleUntil { shown() !is TwoOtherPlansFragment }
        assertTrue(shown().toString(), shown() is SecondaryTimerPaywallFragment)
    }

    @Test
    fun withRewardedAdsOnButNoAdLoadedWatchingTheVideoGoesOnWithoutIt() {
        val config = RemoteConfigProvider.getInstance().remoteConfig
        val sample = UniversalMonetizeConfig.sampleConfig()
        val twoPlans = sample.copy(twoPlansWithIntroAndOtherPlans = sample.twoPlansWithIntroAndOtherPlans!!.copy(enabled = true))
        // Rewarded ads are on in the remote config, and the consent check the paywall runs on opening allows them.
        config.setDefaultsAsync(config.all.mapValues { it.value.asString() as Any } + ("universal_config_android" to Gson().toJson(twoPlans)) +
            ("ads_config" to """{"inappRewarded":{"enable":true}}"""))

        val intent = PremiumActivity.createIntent(RuntimeEnvironment.getApplication(), InviteSource.ONBOARDING)
        val activity = Robolectric.buildActivity(PremiumActivity::class.java, intent).setup().get()
        val shown = { activity.supportFragmentManager.findFragmentById(R.id.fragment_container) }
        idleUntil { shown() != null }
        val fragment = shown() as TwoOtherPlansFragment

        // The rewarded popup's watch button while no ad has loaded (none is filled): the paywall closes without it.
        fragment.viewModel.onEvent(PremiumGracePeriodEvent.DialogConfirmed.toViewModelEvent())
        idleUntil { shown() !is TwoOtherPlansFragment }
        assertTrue(shown().toString(), shown() is SecondaryTimerPaywallFragment)
    }
}

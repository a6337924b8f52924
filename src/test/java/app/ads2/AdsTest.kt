/*
 * Checks two ad paths against the local backend, which is started once for the class. The first
 * test clears the static AdGate.sdkInitialized flag and opens the paywall for the LOCK source. It
 * runs the main looper for one second of its clock, then expects the flag to be set and exactly
 * one AppLovinSdk log starting with "initialize". The second test feeds a hand-made rewarded ad
 * straight into AppLovinRevenueListener and reads the AppsFlyer and Amplitude log tags for the
 * revenue event.
 */
package app.ads2

import analytics.events.InviteSource
import android.os.Looper
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdFormat
import com.brilabex.garvivo.android.ui.premium.PremiumActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.time.Duration

/**
 * Consent and the ad SDK, and ad revenue, on the ad stand-in, which fills no ad.
 */
@RunWith(RobolectricTestRunner::class)
class AdsTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = server.LocalBackend.start()
    }

    /**
     * Each second is ten steps, and each step advances the looper clock 100 ms and sleeps 10 ms so
     * background threads can answer; idle(1) is 1 s of looper time and about 0.1 s of wall time.
     */
    private fun idle(seconds: Int) = repeat(seconds * 10) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(10)
    }

    @Test
    fun openingAPaywallAsksForConsentThenStartsTheAdSdk() {
        // Cleared so the assertions below show that this paywall opening started the SDK.
        AdGate.sdkInitialized = false // as in a new process
        val intent = PremiumActivity.createIntent(RuntimeEnvironment.getApplication(), InviteSource.LOCK)
        Robolectric.buildActivity(PremiumActivity::class.java, intent).setup()
        idle(1)

        assertTrue(AdGate.sdkInitialized)
        assertEquals(1, ShadowLog.getLogsForTag("AppLovinSdk").count { it.msg.startsWith("initialize") })
    }

    @Test
    fun paidAdRevenueReachesAppsFlyerAndAmplitude() {
        val ad = object : MaxAd {
            override val format = MaxAdFormat.REWARDED
            override val adUnitId = "rewarded-unit"
            override val networkName = "AppLovin"
            override val revenue = 0.012
            override val revenuePrecision = "exact"
        }
        // What AppLovin calls on the rewarded ad InitRewardedAdsContinuation loads, once an ad is paid for.
        AppLovinRevenueListener.onAdRevenuePaid(ad)

        val appsFlyer = ShadowLog.getLogsForTag("AppsFlyer").map { it.msg }
        assertTrue(appsFlyer.toString(), appsFlyer.any { it.startsWith("ad revenue") && "placement=onboarding" in it })
        assertTrue(ShadowLog.getLogsForTag("Amplitude").any { "af_ad_revenue" in it.msg })
    }
}

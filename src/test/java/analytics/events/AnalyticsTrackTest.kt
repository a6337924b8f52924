/*
 * Tracks a single paywall-skip event through Analytics under Robolectric, with a local backend
 * started once for the class. It then counts the captured log lines that name the event under each
 * tracker's log tag: one each for AppsFlyer and Amplitude, none for FirebaseAnalytics.
 */
package analytics.events

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

/**
 * An event goes to the trackers App.onCreate registers for its destinations, and only to those.
 */
@RunWith(RobolectricTestRunner::class)
class AnalyticsTrackTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = server.LocalBackend.start()
    }

    /**
     * ShadowLog keeps every line logged during the test, so filtering on the event name ignores
     * other output under the same tag.
     */
    private fun events(tag: String) = ShadowLog.getLogsForTag(tag).map { it.msg }.filter { "paywall_screen_skipped" in it }

    @Test
    fun aPaywallSkipReachesAppsFlyerAndAmplitudeButNotFirebase() {
        Analytics.track(PaywallScreenSkippedEvent("onboarding", "offer", "default"))

        assertEquals(1, events("AppsFlyer").size)
        assertEquals(1, events("Amplitude").size)
        // The placement argument must appear in the AppsFlyer line itself.
        assertTrue("placement=onboarding" in events("AppsFlyer").single())
        assertEquals(0, events("FirebaseAnalytics").size)
    }
}

package app.ads2

import android.view.View
import android.view.ViewGroup
import billing2.BillingManager
import com.applovin.mediation.ads.MaxAdView
import com.brilabex.garvivo.android.Family
import com.brilabex.garvivo.android.Family.Companion.waitUntil
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.main.dashboard.MapScreen
import com.brilabex.garvivo.android.main.dashboard.MapScreen.Companion.string
import com.brilabex.garvivo.android.utils.RemoteConfigProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

/** The map banner ad of a free user, on the ad stand-in, which fills no ad. */
@RunWith(RobolectricTestRunner::class)
class MapBannerTest {
    companion object {
        private val backend get() = server.LocalBackend.server

        @BeforeClass
        @JvmStatic
        fun startBackend() = server.LocalBackend.start()
    }

    @Test
    fun aFreeUsersMapRequestsTheBannerAndKeepsItHiddenWhenNoAdFills() {
        // The console turns the map banner on, the app's other defaults kept.
        val config = RemoteConfigProvider.getInstance().remoteConfig
        config.setDefaultsAsync(config.all.mapValues { it.value.asString() as Any } + ("ads_config" to """{"mapBanner":{"enable":true}}"""))
        val screen = MapScreen(Family(backend))
        // The map asked for consent as it opened; the store connects and finds no purchase, which publishes the premium state.
        BillingManager.connectBillingClient()

        val container = screen.view(R.id.banner_ad_container) as ViewGroup
        assertTrue(waitUntil(30) { ShadowLog.getLogsForTag("Garvivo.Ads").any { it.msg.startsWith("[AppLovinBanner] Banner ad failed to load") } })
        assertEquals(string(R.string.applovin_map_banner_ad_unit), (container.getChildAt(0) as MaxAdView).adUnitId)
        assertEquals(View.GONE, container.visibility)
        assertFalse(BillingManager.isPremium())
    }
}

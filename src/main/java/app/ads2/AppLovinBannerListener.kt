/*
 * Handles AppLovin MAX banner events. A load marks BannerState as loaded, records a tab-screen
 * impression and notifies BannerState.onLoaded, while a click records a tab-screen click. A load
 * failure logs the mediation waterfall, one entry per network response, and leaves BannerState
 * unchanged. Display, hide, expand, collapse and display-failure events are only logged.
 */
package app.ads2

import analytics.events.AdClickTabScreen
import analytics.events.AdImpressionTabScreen
import analytics.events.Analytics
import app.ui.logAds
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError

class AppLovinBannerListener : MaxAdViewAdListener {

    override fun onAdLoaded(ad: MaxAd) {
        logAds("[AppLovinBanner] Banner ad loaded successfully: ${ad.adUnitId}")
        BannerState.loaded = true
        // The impression is counted when the banner loads, not in onAdDisplayed.
        Analytics.track(AdImpressionTabScreen)
        // onLoaded is optional; with no callback registered, only the flag changes.
        BannerState.onLoaded?.invoke()
    }

    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
        logAds("[AppLovinBanner] Banner ad failed to load: $adUnitId, error: ${error.message} (code: ${error.code})")
        // Log waterfall
        val waterfall = error.waterfall
        // A failure can come without waterfall data, so only the failure line and this note get
        // logged.
        if (waterfall == null) {
            logAds("[AppLovinBanner] Waterfall is null")
        } else {
            logAds("[AppLovinBanner] Waterfall: ${waterfall.name}")
            logAds("[AppLovinBanner] Latency: ${waterfall.latencyMillis} ms")

            // Each entry shows which mediated network was tried, its load state, its latency and
            // its own error.
            for (info in waterfall.networkResponses) {
                val network = info.mediatedNetwork
                val requestState = info.adLoadState
                val latency = info.latencyMillis
                val networkError = info.error

                logAds(
                    """
             [AppLovinBanner] Network:
            $network
            State: $requestState
            Latency: $latency ms
            Error: $networkError
            """.trimIndent()
                )
            }
        }
    }
    override fun onAdDisplayed(ad: MaxAd) {
        logAds("[AppLovinBanner] Banner ad displayed: ${ad.adUnitId}")
    }
    override fun onAdHidden(ad: MaxAd) {
        logAds("[AppLovinBanner] Banner ad hidden: ${ad.adUnitId}")
    }

    override fun onAdClicked(ad: MaxAd) {
        logAds("[AppLovinBanner] Banner ad clicked: ${ad.adUnitId}")
        Analytics.track(AdClickTabScreen)
    }

    override fun onAdExpanded(ad: MaxAd) {
        logAds("[AppLovinBanner] Banner ad expanded: ${ad.adUnitId}")
    }

    override fun onAdCollapsed(ad: MaxAd) {
        logAds("[AppLovinBanner] Banner ad collapsed: ${ad.adUnitId}")
    }

    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
        logAds("[AppLovinBanner] Banner ad display failed: ${ad.adUnitId}, error: ${error.message}")
    }
}

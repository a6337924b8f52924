/*
 * Receives banner events from the AppLovin MAX SDK and logs each one; clicks and successful loads
 * also record analytics events. A successful load sets the shared loaded flag on BannerCallbacks
 * and then runs its optional onLoaded callback. A failed load logs the error code and, when it is
 * present, the mediation waterfall with each network's state, latency and error.
 */
package app.ads

import app.analytics.events.Analytics
import app.ads2.BannerState as BannerCallbacks
import app.analytics.events.TabScreenAdClickEvent
import app.analytics.events.TabScreenAdImpressionEvent
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import logging.Log2

class AppLovinBannerListener : MaxAdViewAdListener {

    override fun onAdClicked(ad: MaxAd) {
        Log2.logger.info("[FL] [AppLovinBanner] Banner ad clicked: ${ad.adUnitId}")
        Analytics.track(TabScreenAdClickEvent)
    }

    override fun onAdCollapsed(ad: MaxAd) {
        Log2.logger.info("[FL] [AppLovinBanner] Banner ad collapsed: ${ad.adUnitId}")
    }

    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
        Log2.logger.error("[FL] [AppLovinBanner] Banner ad display failed: ${ad.adUnitId}, error: ${error.message}")
    }

    override fun onAdDisplayed(ad: MaxAd) {
        Log2.logger.info("[FL] [AppLovinBanner] Banner ad displayed: ${ad.adUnitId}")
    }

    override fun onAdExpanded(ad: MaxAd) {
        Log2.logger.info("[FL] [AppLovinBanner] Banner ad expanded: ${ad.adUnitId}")
    }

    override fun onAdHidden(ad: MaxAd) {
        Log2.logger.info("[FL] [AppLovinBanner] Banner ad hidden: ${ad.adUnitId}")
    }

    override fun onAdLoaded(ad: MaxAd) {
        Log2.logger.info("[FL] [AppLovinBanner] Banner ad loaded successfully: ${ad.adUnitId}")
        // The flag is set before onLoaded runs, so anything the callback triggers already sees
        // isLoaded as true.
        BannerCallbacks.isLoaded = true
        // The impression event is tracked when the ad loads, not in onAdDisplayed.
        Analytics.track(TabScreenAdImpressionEvent)
        BannerCallbacks.onLoaded?.invoke()
    }

    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
        val logger = Log2.logger
        logger.error(buildString {
            append("[FL] [AppLovinBanner] Banner ad failed to load: ")
            append(adUnitId)
            append(", error: ")
            append(error.message)
            append(" (code: ")
            append(error.code)
            append(")")
        })

        // The let block ends in forEachIndexed, which returns Unit and so is never null, so the
        // elvis branch only logs when the error carries no waterfall.
        error.waterfall?.let { waterfall ->
            logger.error("[FL] [AppLovinBanner] Waterfall: ${waterfall.name}")
            logger.error("[FL] [AppLovinBanner] Latency: ${waterfall.latencyMillis} ms")
            // Each network response becomes one multi-line log message, and trimIndent removes the
            // shared leading indent of the raw string.
            waterfall.networkResponses.forEachIndexed { index, networkResponse ->
                Log2.logger.error(
                    """
                [FL] [AppLovinBanner] Network:
                ${networkResponse.mediatedNetwork}
                State: ${networkResponse.adLoadState}
                Latency: ${networkResponse.latencyMillis} ms
                Error: ${networkResponse.error}
                """.trimIndent()
                )
            }
        } ?: logger.error("[FL] [AppLovinBanner] Waterfall is null")
    }
}

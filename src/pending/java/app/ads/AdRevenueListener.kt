/*
 * Handles paid-revenue reports from MAX for any ad format and turns each one into an AdRevenueData
 * record. Processing stops there when the revenue is zero or negative. Otherwise, if an AppsFlyer
 * provider is registered with the analytics tracker, the revenue is sent through logAdRevenue with
 * its non-blank extras and written to the debug log. The AdRevenueEvent is then tracked for every
 * positive revenue, whether or not AppsFlyer is present.
 */
package app.ads

import app.analytics.events.AdRevenueData
import app.analytics.events.AdRevenueEvent
import analytics.Analytics
import analytics.AnalyticsProvider
import analytics.AppsFlyerAnalytics
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.MaxAdRevenueListener
import com.applovin.sdk.AppLovinSdk
import com.appsflyer.AFAdRevenueData
import com.appsflyer.MediationNetwork
import com.brilabex.garvivo.android.App
import debuglog.DebugLogger
import logging.Log2

object AdRevenueListener : MaxAdRevenueListener {
    override fun onAdRevenuePaid(ad: MaxAd) {
        // Rewarded ads map to "onboarding". Every other format, banners included, maps to
        // "tab_screen".
        val placement1 = if (ad.format == MaxAdFormat.REWARDED) "onboarding" else "tab_screen"
        Log2.logger.info("[FL] [AppLovin] Revenue paid: ${ad.revenue} USD (${ad.revenuePrecision}), network = ${ad.networkName}, " +
                "format = ${ad.format.label}, adUnit = ${ad.adUnitId}, placement = ${placement1}")

        // runCatching turns a failing SDK lookup into a null country instead of an exception. A
        // null country is then left out of the AppsFlyer parameters.
        val countryCode = runCatching { AppLovinSdk.getInstance(App.context).configuration.countryCode }.getOrNull()

        val revenueData = AdRevenueData(
            revenue = ad.revenue,
            monetizationNetwork = ad.networkName,
            mediationNetwork = MediationNetwork.APPLOVIN_MAX,
            currencyCode = "USD",
            adFormat = ad.format.label.lowercase(),
            adUnitId = ad.adUnitId,
            placement = placement1,
            countryCode = countryCode
        )

        val revenue = revenueData.revenue
        // A revenue of exactly 0.0 is skipped as well, so neither AppsFlyer nor the AdRevenueEvent
        // sees it.
        if (revenue <= 0.0) {
            Log2.logger.info("[FL] Ad revenue skipped, revenue = $revenue")
            return
        }

        val provider = AnalyticsProvider.APPS_FLYER
        // The safe cast gives null when no AppsFlyer provider is registered or it has another
        // type, and the whole AppsFlyer block is then skipped.
        val appsFlyerTracker = Analytics.tracker.providers[provider] as? AppsFlyerAnalytics
        if (appsFlyerTracker != null) {
            val data = AFAdRevenueData(
                revenueData.monetizationNetwork,
                revenueData.mediationNetwork,
                revenueData.currencyCode,
                revenueData.revenue
            )
            // Blank values are left out of the additional parameters
            val params = buildMap<String, Any> {
                revenueData.countryCode?.takeIf { it.isNotBlank() }?.let { put("country", it) }
                revenueData.adUnitId?.takeIf { it.isNotBlank() }?.let { put("ad_unit", it) }
                revenueData.adFormat?.takeIf { it.isNotBlank() }?.let { put("ad_type", it) }
                revenueData.placement?.takeIf { it.isNotBlank() }?.let { put("placement", it) }
            }
            appsFlyerTracker.appsFlyerLib.logAdRevenue(data, params)
            DebugLogger.log("%s, %s", "[$provider] : logAdRevenue", revenueData.toString())
        }

        Analytics.track(AdRevenueEvent(revenueData))
    }
}
